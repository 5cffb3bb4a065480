/*
 * Splash screen that checks for a connected network. When offline, it opens MainActivity after
 * three seconds. When online, it hands control to SplashLaunchTask after 100 ms.
 */
package com.evsavia.freewatchtips;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import base.support.core.SplashLaunchTask;

public class SpleshActivity extends AppCompatActivity {

    public static final int NONE = 0;
    public e.c.b.a.a.v.a.a_2
            adLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected. A null network
        // info counts as offline.
        boolean isnetwork=(connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnected());
        if (!isnetwork){
            // The no-argument Handler binds to the looper of the current thread, which is the main
            // thread during onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMainActivity();
                }
            },3000);
        }else {
            // Only building and posting the task fall inside this try. Anything thrown when the
            // task runs 100 ms later is not caught here.
            try {
                // Only ExceptionInInitializerError is caught; when it occurs, MainActivity opens at once.
                new Handler().postDelayed(new SplashLaunchTask(this), 100);
            } catch (ExceptionInInitializerError exceptionInInitializerError) {
                exceptionInInitializerError.fillInStackTrace();
                openMainActivity();
            }
        }
    }

    /**
     * finish removes the splash so that Back from MainActivity does not return to it.
     */
    public void openMainActivity() {
        Intent intent = new Intent(SpleshActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
