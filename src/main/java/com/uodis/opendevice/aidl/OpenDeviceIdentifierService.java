/*
 * Binder interface for a remote service that returns an OAID string and whether tracking is
 * limited. The nested Proxy wraps a remote IBinder; each call writes the interface token into a
 * request Parcel, transacts with its own code, rethrows any remote exception with readException,
 * and then reads the result.
 */
package com.uodis.opendevice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdentifierService extends IInterface {

    String getOAID() throws RemoteException;

    boolean isOAIDTrackLimited() throws RemoteException;

    abstract class Stub extends Binder implements OpenDeviceIdentifierService {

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
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // Transaction code 1 selects getOAID; the remote side must use the same
                    // numbering and token.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isOAIDTrackLimited() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    // The boolean comes back as an int; any nonzero value counts as true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
