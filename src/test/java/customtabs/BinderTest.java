/*
 * Drives the Custom Tabs service proxy against a local Binder that plays the service, checking
 * transaction codes, arguments, boolean replies and rethrown exceptions, then checks how the media
 * session stub's asInterface treats null, local and remote binders. Because Service is a local
 * Binder, each proxy call runs onTransact directly, so its recorded fields can be read right after
 * the call.
 */
package customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mediasession.aidl.IMediaSession;

/** Jobs 18 and 19: the custom tabs service proxy and the media session's asInterface. */
@RunWith(RobolectricTestRunner.class)
public class BinderTest {

    static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

    /** Stands in for the browser's service: records each call and answers with a set reply. */
    static class Service extends Binder {
        int code;
        long flags;
        IBinder callback;
        int answer;
        RuntimeException failure;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            // enforceInterface throws SecurityException if the proxy wrote a different interface
            // token, so a wrong descriptor fails the call.
            data.enforceInterface(DESCRIPTOR);
            // Code FIRST_CALL_TRANSACTION + 1 is warmup, whose argument is a long; any other code
            // is read as newSession's callback binder.
            if (code == FIRST_CALL_TRANSACTION + 1) {
                this.flags = data.readLong();
            } else {
                this.callback = data.readStrongBinder();
            }
            if (failure != null) {
                // The proxy reads the reply's exception header first and rethrows what is written
                // here, so no int follows it.
                reply.writeException(failure);
            } else {
                reply.writeNoException();
                reply.writeInt(answer);
            }
            return true;
        }
    }

    @Test
    public void warmupSendsItsFlagsAndReturnsTheReply() throws Exception {
        Service service = new Service();
        ICustomTabsService proxy = new ICustomTabsService.CustomTabsServiceStub.CustomTabsServiceProxy(service);
        // The proxy turns the reply int into a boolean: 1 gives true here and 0 gives false below.
        service.answer = 1;
        assertTrue(proxy.warmup(42L));
        assertEquals(IBinder.FIRST_CALL_TRANSACTION + 1, service.code);
        assertEquals(42L, service.flags);
        service.answer = 0;
        assertFalse(proxy.warmup(7L));
    }

    @Test
    public void newSessionSendsTheCallbacksBinder() throws Exception {
        Service service = new Service();
        ICustomTabsCallback callback = new ICustomTabsCallback.CustomTabsCallbackStub() {
        };
        service.answer = 1;
        assertTrue(new ICustomTabsService.CustomTabsServiceStub.CustomTabsServiceProxy(service).newSession(callback));
        assertEquals(IBinder.FIRST_CALL_TRANSACTION + 2, service.code);
        // assertSame shows the proxy sends the callback's own binder object.
        assertSame(callback.asBinder(), service.callback);
    }

    @Test
    public void anExceptionTheServiceWritesReachesTheCaller() throws Exception {
        Service service = new Service();
        service.failure = new SecurityException("not allowed");
        try {
            new ICustomTabsService.CustomTabsServiceStub.CustomTabsServiceProxy(service).warmup(0L);
            fail("no exception");
        } catch (SecurityException expected) {
            // The message survives the trip because Parcel.writeException carries it for
            // SecurityException.
            assertEquals("not allowed", expected.getMessage());
        }
    }

    @Test
    public void mediaSessionAsInterfaceWrapsOnlyRemoteBinders() {
        assertNull(IMediaSession.MediaSessionStub.asInterface(null));

        IMediaSession.MediaSessionStub local = new IMediaSession.MediaSessionStub() {
            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        // attachInterface lets queryLocalInterface find the stub under DESCRIPTOR, so asInterface
        // returns it unwrapped.
        local.attachInterface(local, IMediaSession.MediaSessionStub.DESCRIPTOR);
        assertSame(local, IMediaSession.MediaSessionStub.asInterface(local));

        // A bare Binder has no attached interface, so asInterface wraps it in a proxy that keeps
        // that binder.
        Binder remote = new Binder();
        IMediaSession proxy = IMediaSession.MediaSessionStub.asInterface(remote);
        assertTrue(proxy instanceof IMediaSession.MediaSessionStub.MediaSessionProxy);
        assertSame(remote, proxy.asBinder());
    }
}
