/*
 * Client side of a Binder interface with two calls, warmup and newSession. CustomTabsServiceProxy
 * writes each call's arguments into a Parcel headed by the DESCRIPTOR token and sends it as a
 * blocking transaction to the remote Binder. The reply is checked for a remote exception, and then
 * its int is read as the boolean result.
 */
package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {

    boolean warmup(long flags) throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    abstract class CustomTabsServiceStub extends Binder implements ICustomTabsService {
        public static final int NONE = 0;
        private static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, and the receiving side dispatches on the
         * same numbers: warmup is +1 and newSession is +2.
         */
        private static final int TRANSACTION_warmup = (IBinder.FIRST_CALL_TRANSACTION + 1);
        private static final int TRANSACTION_newSession = (IBinder.FIRST_CALL_TRANSACTION + 2);

        public static class CustomTabsServiceProxy implements ICustomTabsService {
            public IBinder mRemote;

            public CustomTabsServiceProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(flags);
                    // Flag 0 makes the call wait for the remote reply instead of returning at
                    // once.
                    mRemote.transact(TRANSACTION_warmup, _data, _reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply,
                    // before the result is read.
                    _reply.readException();
                    // Any non-zero int counts as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    // Both Parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The callback must be a CustomTabsCallbackStub, because it is cast to that
                    // type before being written as a Binder.
                    _data.writeStrongBinder((ICustomTabsCallback.CustomTabsCallbackStub) callback);
                    mRemote.transact(TRANSACTION_newSession, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
