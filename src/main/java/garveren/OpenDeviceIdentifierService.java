package garveren;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdentifierService extends IInterface {

    String getOAID() throws RemoteException;

    boolean isOAIDTrackLimited() throws RemoteException;

    abstract class Stub extends Binder implements OpenDeviceIdentifierService {

        public static final int DEFAULT_IMPL;

        static {
            DEFAULT_IMPL = 0;
        }

        public static final class Proxy implements OpenDeviceIdentifierService {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The remote side compares this descriptor token with its own before handling
                    // the call. Transaction code 1 selects getOAID there.
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    if (!remote.transact(1, data, reply, 0)) {
                        int defaultImpl = Stub.DEFAULT_IMPL;
                    }
                    // Rethrows any exception the remote side reported before the result is read.
                    // The reply is read even when transact returned false.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool in finally, even when the call throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isOAIDTrackLimited() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean limited = false;
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    IBinder iBinder = remote;
                    // Transaction code 2 selects isOAIDTrackLimited on the remote side.
                    if (!iBinder.transact(2, data, reply, 0)) {
                        int defaultImpl = Stub.DEFAULT_IMPL;
                    }
                    reply.readException();
                    // The boolean travels as an int, and any nonzero value means limited.
                    if (reply.readInt() != 0) {
                        limited = true;
                    }
                    return limited;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
