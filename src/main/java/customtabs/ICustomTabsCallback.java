package customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback a custom tabs session hands to the service: its stub is a Binder that is its own
 * binder, so the service proxy can write it into a Parcel.
 */
public interface ICustomTabsCallback extends IInterface {

    abstract class CustomTabsCallbackStub extends Binder implements ICustomTabsCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
