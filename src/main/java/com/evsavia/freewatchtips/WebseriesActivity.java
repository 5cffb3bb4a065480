/*
 * Shows three tiles that each open their own guide screen, and accepts a tap only when two seconds
 * have passed since the last accepted tap. A tile maps its view id to a screen class, then starts
 * that screen from the ad helper's interstitial callback. Back finishes the screen from the
 * exit-ad callback. With the AdHelper shown, both callbacks run at once, inside the same call.
 */
package com.evsavia.freewatchtips;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import base.support.core.ads.AdHelper;

/**
 * Web series list: each tile opens its guide screen once the interstitial has closed.
 */
public class WebseriesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Elapsed-realtime milliseconds of the last accepted tap. It starts at 0, so the first tap
     * passes once the clock reads 2000 ms or more.
     */
    public long lastClickTime = 0;

    @Override
    public void onBackPressed() {
        AdHelper.showExitAd(this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean adshown) {
                // Finishing happens only in the callback, so leaving waits for the exit ad to
                // report closed.
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        // Only accepted taps move the stamp, so dropped taps never stretch the window. For
        // example, taps at 10000, 11999 and 12000 ms give accept, drop, accept.
        lastClickTime = SystemClock.elapsedRealtime();

        pressedOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webseries);
        findViewById(R.id.click_alt_balajis).setOnClickListener(this);
        findViewById(R.id.click_netflis).setOnClickListener(this);
        findViewById(R.id.click_mxs).setOnClickListener(this);
    }

    public void pressedOnClick(View paramView) {
        final Class<?> screen;
        switch (paramView.getId()) {
            case R.id.click_alt_balajis:
                screen = AltBalajisActivity.class;
                break;
            case R.id.click_netflis:
                screen = NetflisActivity.class;
                break;
            case R.id.click_mxs:
                screen = MxsActivity.class;
                break;
            default:
                // Any other id returns here, before an ad is asked for.
                return;
        }
        // The target class is final so the anonymous callback can capture it.
        AdHelper.showInterstitial(this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean objectadshown) {
                startActivity(new Intent(WebseriesActivity.this, screen));
            }
        });
    }
}
