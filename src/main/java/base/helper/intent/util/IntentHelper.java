package base.helper.intent.util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

public class IntentHelper {

    /** Adds the binder to the intent's extras under the key (a null binder still marks the key). */
    public static void putSessionExtra(String key, IBinder binder, Intent intent) {
        Bundle extras = new Bundle();
        extras.putBinder(key, binder);
        intent.putExtras(extras);
    }

    /** Sets the intent's data to the URI stored in the preference, or to the default. */
    public static void setDataFromPreference(SharedPreferences preferences, String key, String defaultValue, Intent intent) {
        intent.setData(Uri.parse(preferences.getString(key, defaultValue)));
    }
}
