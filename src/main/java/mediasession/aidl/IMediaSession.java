/*
 * Turns a Binder into an IMediaSession: asInterface returns the in-process object when one is
 * registered under DESCRIPTOR, and otherwise wraps the Binder in a proxy that only holds it.
 */
package mediasession.aidl;

import android.os.IBinder;

public interface IMediaSession extends android.os.IInterface {

    public abstract class MediaSessionStub extends android.os.Binder implements IMediaSession {

        /**
         * Cast an IBinder object into an IMediaSession interface, generating a
         * proxy if needed.
         */
        public static IMediaSession asInterface(android.os.IBinder obj) {
            // A null Binder gives null rather than a proxy.
            if ((obj == null)) {
                return null;
            }
            // A local object that does not implement IMediaSession still falls through to a new
            // proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IMediaSession))) {
                return ((IMediaSession) iin);
            }
            return new MediaSessionProxy(obj);
        }

        public static final String DESCRIPTOR = "android.support.v4.media.session.IMediaSession";

        public static class MediaSessionProxy implements IMediaSession {
            public IBinder mRemote;

            public MediaSessionProxy(IBinder obj) {
                mRemote = obj;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
