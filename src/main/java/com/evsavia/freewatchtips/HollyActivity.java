/*
 * Shows a screen whose clickable images, text and card each open a web link in a Chrome custom
 * tab, but only after an interstitial ad has been offered. onCreate reads the "isNative"
 * preference to choose between two layouts: live native and banner ads, or the static card and
 * bottom bar image. Every click goes through onClick, which drops taps within two seconds of the
 * last accepted one. pressedOnClick then builds an AdHelper.AdCloseListener for the tapped view
 * and passes it to AdHelper.showInterstitial. The link is launched from that listener, so nothing
 * opens until AdHelper calls it back.
 */
package com.evsavia.freewatchtips;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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

import base.helper.intent.util.IntentHelper;
import base.support.core.ColorUtils;
import base.support.core.ads.AdHelper;
import base.support.core.ads.StatusBarTinter;

import androidx.appcompat.app.AppCompatActivity;

import pl.droidsonroids.gif.GifImageView;

/**
 * Registers itself as the click listener for every tappable view, so all taps share one debounce
 * timer.
 */
public class HollyActivity extends AppCompatActivity implements View.OnClickListener {
    //Ads Start
    public LinearLayout adsLayout;
    /**
     * Containers for the native ad (nativeAdFullViewLayout, adsLayout, fbAdPlaceholder) and the
     * banner ad (bannerNativeAdFullView, bannerAdsLayout, mopubAdView), handed to AdHelper in
     * onCreate; adsContainer and bannerAdsContainer are the parents whose visibility is switched.
     */
    public LinearLayout nativeAdFullViewLayout;
    public LinearLayout adsContainer;
    public NativeAdLayout fbAdPlaceholder;
    public LinearLayout bannerAdsLayout;
    public LinearLayout bannerNativeAdFullView;
    public LinearLayout bannerAdsContainer;
    public MoPubView mopubAdView;
    //Ads End
    public GifImageView gifImage1, gifImage2;
    public ImageView bottomBarImage;
    public TextView txtView;
    /**
     * Uptime in milliseconds of the last click that was let through; zero means the first tap is
     * always accepted.
     */
    public long lastClickTime = 0;
    public CardView cardNative;
    /**
     * Parsed once when the class loads and shared by every instance; used only to tint the status
     * bar.
     */
    public static int pinkColor = Color.parseColor("#D81B60");

    @Override
    public void onBackPressed() {
        // The activity finishes only from the exit ad's close callback, so back does nothing until
        // AdHelper invokes the listener.
        AdHelper.showExitAd(this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean isAdShownInSession) {
                HollyActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holly);
        //Ads Start
        adsLayout =  findViewById(R.id.lnr_ads);
        nativeAdFullViewLayout =  findViewById(R.id.ll_nativeadfullview);
        adsContainer =  findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
        bannerAdsLayout =  findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullView =  findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsContainer =  findViewById(R.id.ll_adsBanner);
        mopubAdView =  findViewById(R.id.mopubAdview);
        // The card and bottom bar image get listeners even when they are hidden below, so they
        // work as soon as they are shown.
        cardNative = findViewById(R.id.cardNative);
        cardNative.setOnClickListener(this);
        bottomBarImage = findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);
        // Compared ignoring case, so "true" and "TRUE" also match. A missing key gives "", which
        // matches neither branch and leaves every view as the layout declares it.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            cardNative.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);
            fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
            // Both ad blocks read the same AdHelper.adsEnabled flag, so they are shown or hidden
            // together.
            if (AdHelper.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullViewLayout, adsLayout, fbAdPlaceholder, 0);
            } else {
                adsContainer.setVisibility(View.GONE);
            }
            if (AdHelper.adsEnabled) {
                bannerAdsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(this, bannerNativeAdFullView, bannerAdsLayout, mopubAdView);
            } else {
                bannerAdsContainer.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            cardNative.setVisibility(View.VISIBLE);
            bottomBarImage.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            bannerAdsContainer.setVisibility(View.GONE);
        }
        //Ads End
        new StatusBarTinter(this, pinkColor);
        // The two GIFs and the text view also route through onClick, so they share the same
        // debounce and interstitial path.
        gifImage1 = findViewById(R.id.gifImageView1);
        gifImage1.setOnClickListener(this);
        gifImage2 = findViewById(R.id.gifImageView2);
        gifImage2.setOnClickListener(this);
        txtView = findViewById(R.id.txt);
        txtView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Example: an accepted tap at 10,000 ms and another at 11,500 ms give 1,500 < 2000, so the
        // second is dropped. lastClickTime stays at 10,000, so a tap at 12,100 ms passes.
        // elapsedRealtime is used because it keeps counting through deep sleep and is not changed
        // when the wall clock is set.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    /**
     * Maps the view id to a preference key: gifImageView1, txt and cardNative use "qurekalink2",
     * gifImageView2 uses "qurekalink1", and imgBottombar uses "qurekalink". Each case builds only
     * the listener; the intent itself is built when the ad closes.
     */
    public void pressedOnClick(View v) {
        AdHelper.AdCloseListener listener;
        switch (v.getId()) {
            case R.id.gifImageView1:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean isAdShownInSession) {
                        // Built inside the callback, so the preference is read when the ad closes,
                        // not when the view was tapped.
                        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                        // The custom tabs session extra is set with a null value, which lets
                        // Chrome open the URL as a custom tab without a bound session.
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabsIntent);
                        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(HollyActivity.this, R.color.colorPrimary));
                        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Pinned to the Chrome package. If Chrome is missing, startActivity throws
                        // ActivityNotFoundException, which is caught below, so the tap ends with
                        // no visible result.
                        customTabsIntent.setPackage("com.android.chrome");
                        // The target comes from the stored preference under this key through
                        // IntentHelper, with "" as the default when the key is absent.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", customTabsIntent);
                        try {
                            startActivity(customTabsIntent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            case R.id.gifImageView2:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean isAdShownInSession) {
                        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabsIntent);
                        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(HollyActivity.this, R.color.colorPrimary));
                        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabsIntent.setPackage("com.android.chrome");
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", "", customTabsIntent);
                        try {
                            startActivity(customTabsIntent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            case R.id.imgBottombar:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean isAdShownInSession) {
                        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabsIntent);
                        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(HollyActivity.this, R.color.colorPrimary));
                        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabsIntent.setPackage("com.android.chrome");
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", customTabsIntent);
                        try {
                            startActivity(customTabsIntent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            case R.id.txt:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean isAdShownInSession) {
                        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabsIntent);
                        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(HollyActivity.this, R.color.colorPrimary));
                        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabsIntent.setPackage("com.android.chrome");
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", customTabsIntent);
                        try {
                            startActivity(customTabsIntent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            case R.id.cardNative:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean isAdShownInSession) {
                        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabsIntent);
                        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(HollyActivity.this, R.color.colorPrimary));
                        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabsIntent.setPackage("com.android.chrome");
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", customTabsIntent);
                        try {
                            startActivity(customTabsIntent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            // Any other view id returns here, so no interstitial is requested for it.
            default:
                return;
        }
        // Reached with listener set by exactly one case above. The ad is requested first, and the
        // link opens only through the listener's callback.
        AdHelper.showInterstitial(this, listener);
    }
}
