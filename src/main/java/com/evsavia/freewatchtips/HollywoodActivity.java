/*
 * Shows a screen whose title text depends on an int "VALUE" extra from the launching Intent. Its
 * clickable images, text and card each open a web link in a Chrome custom tab after an
 * interstitial ad. onCreate uses the "isNative" preference to show either native and banner ads or
 * a static card and bottom bar image, then picks the title string. Every tap passes a shared
 * two-second debounce in onClick before pressedOnClick wraps the link launch in an
 * AdHelper.AdCloseListener given to AdHelper.showInterstitial. Links open only when that listener
 * is called back.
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
 * Serves as the click listener for its tappable views, so one lastClickTime governs them all.
 */
public class HollywoodActivity extends AppCompatActivity implements View.OnClickListener {
    //Ads Start
    public LinearLayout adsLayout;
    /**
     * The native ad views (nativeAdFullViewLayout, adsLayout, fbAdPlaceholder) and banner views
     * (bannerNativeAdFullView, bannerAdsLayout, mopubAdView) are passed to AdHelper, while
     * adsContainer and bannerAdsContainer only have their visibility toggled.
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
    /**
     * titleText shows the page title and gets no listener; txt1View is the tappable text.
     */
    public TextView titleText, txt1View;
    /**
     * Uptime in milliseconds of the last accepted click; starting at zero lets the first tap
     * through.
     */
    public long lastClickTime = 0;
    public CardView cardNative;
    /**
     * Copy of the "VALUE" extra, read once in onCreate.
     */
    public int pageValue;
    /**
     * Static, so it is parsed once per process and shared; passed only to StatusBarTinter.
     */
    public static int pinkColor = Color.parseColor("#D81B60");

    @Override
    public void onBackPressed() {
        // finish runs only inside the exit ad's close callback, so leaving the screen waits on
        // AdHelper.
        AdHelper.showExitAd(this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean isAdShownInSession) {
                HollywoodActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hollywood);
        //Ads Start
        adsLayout =  findViewById(R.id.lnr_ads);
        nativeAdFullViewLayout =  findViewById(R.id.ll_nativeadfullview);
        adsContainer =  findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
        bannerAdsLayout =  findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullView =  findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsContainer =  findViewById(R.id.ll_adsBanner);
        mopubAdView =  findViewById(R.id.mopubAdview);
        // Listeners are attached before the visibility branch, so the card and bottom bar are
        // clickable whenever they are shown.
        cardNative = findViewById(R.id.cardNative);
        cardNative.setOnClickListener(this);
        bottomBarImage = findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);
        // Matched ignoring case. An absent key yields "", which takes neither branch, leaving
        // layout visibility as declared and loading no ads.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            cardNative.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);
            fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
            // Native and banner blocks both depend on the single AdHelper.adsEnabled flag, so
            // either both ad containers show or both hide.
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
        // The GIFs and txt1View join the same onClick path and debounce as the card and bottom
        // bar.
        gifImage1 = findViewById(R.id.gifImageView1);
        gifImage1.setOnClickListener(this);
        gifImage2 = findViewById(R.id.gifImageView2);
        gifImage2.setOnClickListener(this);
        txt1View = findViewById(R.id.txt1);
        txt1View.setOnClickListener(this);
        titleText = findViewById(R.id.txt);
        // Defaults to 1 when the extra is absent, so a plain launch shows the holly1 title.
        // Example: VALUE = 2 shows holly2; VALUE = 3 matches no case and leaves whatever text the
        // layout gives R.id.txt.
        pageValue = getIntent().getIntExtra("VALUE", 1);
        switch (pageValue) {

            case 1:
                titleText.setText(getResources().getString(R.string.holly1));
                break;

            case 2:
                titleText.setText(getResources().getString(R.string.holly2));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Example: after an accepted tap at 5,000 ms, a tap at 6,999 ms gives 1,999 < 2000 and is
        // ignored. Ignored taps don't move lastClickTime, so a tap at 7,000 ms passes.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    /**
     * Picks the preference key by view id: gifImageView1, txt1 and cardNative read "qurekalink2",
     * gifImageView2 reads "qurekalink1", and imgBottombar reads "qurekalink". Only the listener is
     * built here; the intent waits for the ad to close.
     */
    public void pressedOnClick(View v) {
        AdHelper.AdCloseListener listener;
        switch (v.getId()) {

            case R.id.gifImageView1:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean isAdShownInSession) {
                        // Created inside the callback, so the preference value used is the one
                        // stored when the ad closes.
                        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                        // Sets the custom tabs session extra to null, so Chrome can show the URL
                        // as a custom tab without a bound session.
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabsIntent);
                        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(HollywoodActivity.this, R.color.colorPrimary));
                        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Restricted to the Chrome package. When Chrome is not installed,
                        // startActivity throws ActivityNotFoundException, which is logged below,
                        // and the tap silently does nothing.
                        customTabsIntent.setPackage("com.android.chrome");
                        // IntentHelper fills the intent from the "qurekalink2" preference, with ""
                        // as the fallback when the key is missing.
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
                        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(HollywoodActivity.this, R.color.colorPrimary));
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
                        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(HollywoodActivity.this, R.color.colorPrimary));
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

            // R.id.txt1, not the title view R.id.txt, is the clickable text here.
            case R.id.txt1:
                listener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean isAdShownInSession) {
                        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabsIntent);
                        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(HollywoodActivity.this, R.color.colorPrimary));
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
                        customTabsIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(HollywoodActivity.this, R.color.colorPrimary));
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

            // Ids with no case return before an ad is requested, so listener is always assigned
            // when the call below runs.
            default:
                return;
        }
        // The interstitial is requested first, and the custom tab launch happens only from the
        // chosen listener's onAdClosed.
        AdHelper.showInterstitial(this, listener);
    }
}
