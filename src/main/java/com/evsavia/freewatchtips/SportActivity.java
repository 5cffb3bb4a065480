/*
 * Sports screen with two GIFs, a button, two cards and four channel rows. onCreate binds them and
 * reads "isNative". "true" hides both cards and, when ads are enabled, loads native ads into two
 * slots, while "false" shows the cards and hides both slots. Taps pass a two-second filter in
 * onClick. pressedOnClick then asks AdHelper for an interstitial, and the close callback either
 * opens a browser intent built from a preference key or starts CricketActivity with an int "JACK"
 * extra. Back also waits on AdHelper's exit ad before finishing.
 */
package com.evsavia.freewatchtips;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.evsavia.freewatchtips.adutils.Guide_AppClass;

import androidx.appcompat.app.AppCompatActivity;

import base.helper.intent.util.IntentHelper;
import base.support.core.ColorUtils;
import base.support.core.ads.AdHelper;
import base.support.core.ads.StatusBarTinter;

import pl.droidsonroids.gif.GifImageView;

public class SportActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The four channel rows open CricketActivity. The other three views belong to the first native
     * slot and stay null until onCreate.
     */
    public LinearLayout adsLayout, nativeAdFullLayout, adsContainer, channel4Layout,channel3Layout,channel2Layout,channel1Layout;
    /**
     * Despite the banner names, this second slot is filled with a native ad through
     * nativeAdLayout2.
     */
    public LinearLayout bannerAdsLayout, bannerNativeAdFullLayout, bannerAdsContainer;
    public NativeAdLayout nativeAdLayout1, nativeAdLayout2;
    public GifImageView gifImage1, gifImage2;
    public ImageView qurekaButton;
    public CardView nativeCard1, nativeCard2;

    /**
     * Static and shared by all instances. It is read in onCreate to tint the status bar.
     */
    public static int accentColor = Color.parseColor("#D81B60");
    /**
     * Holds the elapsedRealtime value of the last accepted tap, in milliseconds. Dropped taps do
     * not update it.
     */
    public long lastClickTime = 0;

    @Override
    public void onBackPressed() {
        AdHelper.showExitAd(this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean delay) {
                finish();
            }
        });
    }

    /**
     * lastClickTime starts at 0, so the first tap passes once elapsedRealtime, counted from boot,
     * reaches 2,000 ms.
     */
    @Override
    public void onClick(View v) {
        // Ignore clicks that come within 2 seconds of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        // Set only on accepted taps, so taps 1,500 ms apart pass every other one. With a stamp at
        // 10,000, the tap at 11,500 is dropped. The tap at 13,000 passes (3,000 ≥ 2,000) and
        // becomes the new stamp, 14,500 is dropped, and 16,000 passes.
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport);

        /*native*/
        adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);
        nativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsContainer = (LinearLayout) findViewById(R.id.ll_ads);
        nativeAdLayout1 = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
        /*native*/

        bannerAdsLayout = (LinearLayout) findViewById(R.id.lnr_ads1);
        bannerNativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullview1);
        bannerAdsContainer = (LinearLayout) findViewById(R.id.ll_ads1);
        nativeAdLayout2 = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder1);
        nativeCard1 = (CardView) findViewById(R.id.cardNative);
        nativeCard1.setOnClickListener(this);

        nativeCard2 = (CardView) findViewById(R.id.cardNative1);
        nativeCard2.setOnClickListener(this);
        // Only "true" or "false", ignoring case, select a branch. A missing key gives the empty
        // default, so neither branch runs and the layout's visibility stands.
        String nativeSetting = Guide_AppClass.preferences.getString("isNative", "");
        if (nativeSetting.equalsIgnoreCase("True")) {
            nativeCard1.setVisibility(View.GONE);
            nativeCard2.setVisibility(View.GONE);
            // Each slot is loaded only while AdHelper.adsEnabled is set. Otherwise its container
            // is set to GONE so it takes no space.
            if (AdHelper.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(SportActivity.this, nativeAdFullLayout, adsLayout, nativeAdLayout1,0);
            } else {
                adsContainer.setVisibility(View.GONE);
            }
            if (AdHelper.adsEnabled) {
                bannerAdsContainer.setVisibility(View.VISIBLE);
                // The second slot also goes through loadNativeAd, with its own full layout,
                // container and NativeAdLayout, so the screen can request two native ads at once.
                AdHelper.loadNativeAd(SportActivity.this, bannerNativeAdFullLayout, bannerAdsLayout, nativeAdLayout2,0);
            } else {
                bannerAdsContainer.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard1.setVisibility(View.VISIBLE);
            nativeCard2.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            bannerAdsContainer.setVisibility(View.GONE);
        }
        // These listeners are set in both modes. The cards also keep their listeners while set to
        // GONE.
        gifImage1 = (GifImageView) findViewById(R.id.gifImageView1);
        gifImage1.setOnClickListener(this);
        gifImage2 = (GifImageView) findViewById(R.id.gifImageView2);
        gifImage2.setOnClickListener(this);
        qurekaButton = (ImageView) findViewById(R.id.btn_qureka1);
        qurekaButton.setOnClickListener(this);

        // The channel rows are clickable in every mode, and each one maps to its own JACK value in
        // pressedOnClick.
        channel1Layout = (LinearLayout) findViewById(R.id.channel1);
        channel1Layout.setOnClickListener(this);
        channel2Layout = (LinearLayout) findViewById(R.id.channel2);
        channel2Layout.setOnClickListener(this);
        channel3Layout = (LinearLayout) findViewById(R.id.channel3);
        channel3Layout.setOnClickListener(this);
        channel4Layout = (LinearLayout) findViewById(R.id.channel4);
        channel4Layout.setOnClickListener(this);
        // Constructed after setContentView; the instance is not kept.
        new StatusBarTinter(this, accentColor);
    }

    /**
     * Chooses the action by view id, and ids not listed do nothing. Every case defers its
     * navigation to the AdCloseListener given to showInterstitial, so nothing opens until AdHelper
     * calls onAdClosed. The delay flag is ignored.
     */
    public void pressedOnClick(View view) {
        AdHelper.AdCloseListener listener;

        // Preference keys per view: btn_qureka1, gifImageView1 and cardNative read "qurekalink2",
        // while gifImageView2 and cardNative1 read "qurekalink".
        switch (view.getId()) {

            case R.id.btn_qureka1:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean delay) {
                        // A VIEW intent carrying the Custom Tabs session, toolbar colour and
                        // instant-apps extras, limited by setPackage to com.android.chrome. Its
                        // data comes from the chosen preference key with an empty default.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(SportActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences sharedPreferences = Guide_AppClass.preferences;
                        IntentHelper.setDataFromPreference(sharedPreferences, "qurekalink2", "", intent);
                        // A missing target package raises ActivityNotFoundException. It is
                        // printed, and the tap opens nothing.
                        try {
                            SportActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                AdHelper.showInterstitial(SportActivity.this, listener);
                break;

            // Builds the same browser intent as the button and reads the same "qurekalink2" key.
            case R.id.gifImageView1:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean delay) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(SportActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences sharedPreferences = Guide_AppClass.preferences;
                        IntentHelper.setDataFromPreference(sharedPreferences, "qurekalink2", "", intent);
                        try {
                            SportActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                AdHelper.showInterstitial(SportActivity.this, listener);
                break;

            // The second GIF switches to the plain "qurekalink" key.
            case R.id.gifImageView2:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean delay) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(SportActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences sharedPreferences = Guide_AppClass.preferences;
                        IntentHelper.setDataFromPreference(sharedPreferences, "qurekalink", "", intent);
                        try {
                            SportActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                AdHelper.showInterstitial(SportActivity.this, listener);
                break;

            // The first card shares "qurekalink2" with the button and the first GIF.
            case R.id.cardNative:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean delay) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(SportActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences sharedPreferences = Guide_AppClass.preferences;
                        IntentHelper.setDataFromPreference(sharedPreferences, "qurekalink2", "", intent);
                        try {
                            SportActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                AdHelper.showInterstitial(SportActivity.this, listener);
                break;

            // The second card reads "qurekalink", like the second GIF.
            case R.id.cardNative1:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean delay) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(SportActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences sharedPreferences = Guide_AppClass.preferences;
                        IntentHelper.setDataFromPreference(sharedPreferences, "qurekalink", "", intent);
                        try {
                            SportActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                AdHelper.showInterstitial(SportActivity.this, listener);
                break;

            // Channels 1 to 4 map to JACK values 5 to 8: channel1 passes 5, channel2 passes 6,
            // channel3 passes 7 and channel4 passes 8. finish is not called, so this screen stays
            // underneath CricketActivity.
            case R.id.channel1:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean delay) {
                        Intent intent = new Intent(SportActivity.this, CricketActivity.class);
                        intent.putExtra("JACK", 5);
                        // An explicit intent to a class in this app, so it does not depend on the
                        // browser package used in the other cases.
                        startActivity(intent);
                    }
                };
                AdHelper.showInterstitial(SportActivity.this, listener);
                break;

            // Channel 2 sends JACK 6 after the interstitial closes.
            case R.id.channel2:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean delay) {
                        Intent intent = new Intent(SportActivity.this, CricketActivity.class);
                        intent.putExtra("JACK", 6);
                        startActivity(intent);
                    }
                };
                AdHelper.showInterstitial(SportActivity.this, listener);
                break;

            // Channel 3 sends JACK 7 after the interstitial closes.
            case R.id.channel3:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean delay) {
                        Intent intent = new Intent(SportActivity.this, CricketActivity.class);
                        intent.putExtra("JACK", 7);
                        startActivity(intent);
                    }
                };
                AdHelper.showInterstitial(SportActivity.this, listener);
                break;

            // Channel 4 sends JACK 8, the highest value in use.
            case R.id.channel4:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean delay) {
                        Intent intent = new Intent(SportActivity.this, CricketActivity.class);
                        intent.putExtra("JACK", 8);
                        startActivity(intent);
                    }
                };
                AdHelper.showInterstitial(SportActivity.this, listener);
                break;

        }
    }
}
