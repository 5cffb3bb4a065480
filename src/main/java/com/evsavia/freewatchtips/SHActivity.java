/*
 * Shows a screen of two GIFs, a text view, a card and a bottom image. Each of these first asks
 * AdHelper for an interstitial and then, from the close callback, opens a browser VIEW intent
 * whose data comes from a stored preference key. onCreate binds the views and reads the "isNative"
 * preference. That setting decides whether a native ad and a banner are loaded or whether the card
 * and bottom image are shown instead. Every tap goes through onClick, which drops repeat taps
 * within two seconds before pressedOnClick picks the action by view id. Back presses also go
 * through AdHelper, and the screen finishes only from that listener.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;
import com.evsavia.freewatchtips.adutils.Guide_AppClass;

import androidx.appcompat.app.AppCompatActivity;

import base.helper.intent.util.IntentHelper;
import base.support.core.ColorUtils;
import base.support.core.ads.AdHelper;
import base.support.core.ads.StatusBarTinter;

import pl.droidsonroids.gif.GifImageView;

public class SHActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Views for the two ad slots. The first three plus fbAdPlaceholder serve the native ad, and
     * the banner trio plus mopubAdView serve the banner. All of them are looked up in onCreate and
     * are null before it runs.
     */
    public LinearLayout adsLayout, nativeAdFullLayout, adsContainer, bannerAdsLayout, bannerNativeAdFullLayout, bannerAdsContainer;
    public NativeAdLayout fbAdPlaceholder;
    public GifImageView gifImage1, gifImage2;
    public ImageView bottomBarImage;
    public TextView messageText;
    public MoPubView mopubAdView;
    public  CardView nativeCard;

    /**
     * Static, so every instance shares one value. It is read once per onCreate to tint the status
     * bar, so a change only shows on the next screen that is created.
     */
    public static int accentColor = Color.parseColor("#D81B60");
    /**
     * Holds the elapsedRealtime value, in milliseconds, of the last accepted tap. Dropped taps
     * leave it unchanged.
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
     * This is the one listener for every clickable view here, and pressedOnClick chooses the
     * action by id. lastClickTime starts at 0 and elapsedRealtime counts from boot, so the first
     * tap passes once the device has been up for more than two seconds.
     */
    @Override
    public void onClick(View v) {
        // Ignore clicks that come within 2 seconds of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        // Only accepted taps restart the window. Take taps at 10,000, 11,500 and 12,100 ms. The
        // second is dropped because 1,500 < 2,000. The third passes because it is measured against
        // 10,000, giving 2,100.
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_h);

        /*Full Native*/

        adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);
        nativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsContainer = (LinearLayout) findViewById(R.id.ll_ads);
        fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

        /*Native Banner*/
        bannerAdsLayout = (LinearLayout) findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsContainer = (LinearLayout) findViewById(R.id.ll_adsBanner);
        mopubAdView = (MoPubView) findViewById(R.id.mopubAdview);

        nativeCard = (CardView)findViewById(R.id.cardNative);
        nativeCard.setOnClickListener(this);
        bottomBarImage = (ImageView) findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);
        // Read once here, and only "true" or "false" in any letter case selects a branch. A
        // missing key yields the empty default, so neither branch runs and the layout's own
        // visibility is kept.
        String nativeInterstitial = Guide_AppClass.preferences.getString("isNative", "");
        if (nativeInterstitial.equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);
            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            // Each slot is made visible and loaded only while AdHelper.adsEnabled is set.
            // Otherwise its container is set to GONE so it takes no space.
            if (AdHelper.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(SHActivity.this, nativeAdFullLayout, adsLayout, fbAdPlaceholder,0);
            } else {
                adsContainer.setVisibility(View.GONE);
            }
            if (AdHelper.adsEnabled) {
                bannerAdsContainer.setVisibility(View.VISIBLE);
                // The banner slot goes through loadBannerAd with the MoPubView, while the native
                // slot uses loadNativeAd with the NativeAdLayout.
                AdHelper.loadBannerAd(SHActivity.this, bannerNativeAdFullLayout, bannerAdsLayout, mopubAdView);
            } else {
                bannerAdsContainer.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard.setVisibility(View.VISIBLE);
            bottomBarImage.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            bannerAdsContainer.setVisibility(View.GONE);
        }
        // These listeners are set in both modes, so the GIFs and text stay tappable either way.
        // The card and bottom image keep their listeners even while set to GONE.
        gifImage1 = (GifImageView) findViewById(R.id.gifImageView1);
        gifImage1.setOnClickListener(this);
        gifImage2 = (GifImageView) findViewById(R.id.gifImageView2);
        gifImage2.setOnClickListener(this);

        messageText = (TextView) findViewById(R.id.txt);
        messageText.setOnClickListener(this);

        // Constructed after setContentView so the window exists; the instance is not stored.
        new StatusBarTinter(this, accentColor);
    }

    /**
     * Chooses the action by view id, and any id not listed does nothing. Each case builds a
     * listener and hands it to showInterstitial, so navigation happens only when AdHelper calls
     * onAdClosed. The delay flag is never read.
     */
    public void pressedOnClick( View view) {
        AdHelper.AdCloseListener  listener;
        switch (view.getId()){


            case R.id.gifImageView1:
                listener = new AdHelper.AdCloseListener(){
                    @Override
                    public void onAdClosed(boolean delay){
                        // Builds a VIEW intent carrying the Custom Tabs session, toolbar colour
                        // and instant-apps extras, limited by setPackage to the com.android.chrome
                        // package. Its data is taken from the "qurekalink2" preference with an
                        // empty default.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(SHActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences sharedPreferences = Guide_AppClass.preferences;
                        IntentHelper.setDataFromPreference(sharedPreferences, "qurekalink2", "", intent);
                        // If that package is not installed, startActivity throws
                        // ActivityNotFoundException. The error is printed and the tap ends with
                        // nothing opened.
                        try {
                            SHActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                };
                AdHelper.showInterstitial(SHActivity.this, listener);
                break;

            case R.id.gifImageView2:
                listener = new AdHelper.AdCloseListener(){
                    @Override
                    public void onAdClosed(boolean delay){
                        // Builds the same intent as the first GIF, but reads the "qurekalink1"
                        // key.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(SHActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences sharedPreferences = Guide_AppClass.preferences;
                        IntentHelper.setDataFromPreference(sharedPreferences, "qurekalink1", "", intent);
                        try {
                            SHActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                AdHelper.showInterstitial(SHActivity.this, listener);
                break;

            case R.id.cardNative:
                listener = new AdHelper.AdCloseListener(){
                    @Override
                    public void onAdClosed(boolean delay){
                        // The card reads "qurekalink2", the same key as the first GIF and the text
                        // view.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(SHActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences sharedPreferences = Guide_AppClass.preferences;
                        IntentHelper.setDataFromPreference(sharedPreferences, "qurekalink2", "", intent);
                        try {
                            SHActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                AdHelper.showInterstitial(SHActivity.this, listener);
                break;
            case R.id.imgBottombar:
                listener = new AdHelper.AdCloseListener(){
                    @Override
                    public void onAdClosed(boolean delay){
                        // The bottom image is the only view here that reads the plain "qurekalink"
                        // key.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(SHActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences sharedPreferences = Guide_AppClass.preferences;
                        IntentHelper.setDataFromPreference(sharedPreferences, "qurekalink", "", intent);
                        try {
                            SHActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                AdHelper.showInterstitial(SHActivity.this, listener);
                break;
            case R.id.txt:
                listener = new AdHelper.AdCloseListener(){
                    @Override
                    public void onAdClosed(boolean delay){
                        // The text view reads "qurekalink2" as well.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(SHActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences sharedPreferences = Guide_AppClass.preferences;
                        IntentHelper.setDataFromPreference(sharedPreferences, "qurekalink2", "", intent);
                        try {
                            SHActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                AdHelper.showInterstitial(SHActivity.this, listener);
                break;
        }
    }
}
