/*
 * Saved view state that adds a map of string keys to Bundles on top of the parent state chain.
 * writeToParcel writes the parent state, then the entry count, the key array and the Bundle array.
 * The parcel constructor reads them back in the same order and rebuilds the map by index.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

public final class ExtendableSavedState extends androidx.customview.view.AbsSavedState {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
            return new ExtendableSavedState(parcel, loader);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel) {
            // Without a class loader, null is passed on to the parent constructor.
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };

    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // The count must be read first because it sizes both arrays; the order must match
        // writeToParcel exactly.
        int size = parcel.readInt();
        String[] keys = new String[size];
        parcel.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        parcel.readTypedArray(states, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            // Keys and Bundles are paired by index; if a key appears twice, the later Bundle
            // replaces the earlier one.
            this.states.put(keys[i], states[i]);
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ExtendableSavedState{");
        // The identity hash in hex lets separate instances be told apart in logs.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" states=");
        sb.append(states);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parent state goes first because super(parcel, loader) reads it before this class
        // reads its own fields.
        out.writeParcelable(getSuperState(), flags);
        int size = states.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        // Entries are copied in index order, so keys[i] and states[i] always belong to the same
        // entry.
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }
}
