package com.evsavia.freewatchtips.adutils;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The app's Application. Every screen reads its settings ("isNative" and the links) from
 * preferences; SplashLaunchTask writes them there.
 */
public class Guide_AppClass extends Application {

    public static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }
}
