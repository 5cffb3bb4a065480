/*
 * Shows a home screen where each tap either opens a web link in a Chrome custom tab or starts
 * StartActivity. Each action runs only after AdHelper reports that its interstitial has closed.
 * onCreate binds the views. The stored "isNative" preference then picks what shows: the
 * promotional card and bottom image, or the native and banner ad slots. Every clickable view goes
 * through onClick, which throttles taps before pressedOnClick picks the action by view id. Back
 * goes through AdHelper.showExitAd and finishes only from its close callback.
 */
package com.evsavia.freewatchtips;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the SystemClock.elapsedRealtime() value of the last tap that onClick accepted. Because
     * it starts at 0, the first tap passes once the device has been up for at least 2000 ms. For
     * example, a tap at 5000 ms is accepted and stores 5000; a tap at 6500 ms is then dropped.
     */
    public long lastClickTime = 0;
    public Button startButton;
    public ImageView bottomBarImage;
    public GifImageView gifImage1;
    public GifImageView gifImage2;
    public LinearLayout adsLayout;
    public LinearLayout nativeAdFullLayout;
    public LinearLayout adsContainer;
    /**
     * Host view handed to AdHelper.loadNativeAd. It is looked up again inside the "True" branch of
     * onCreate, and that second lookup returns the same view.
     */
    public NativeAdLayout facebookAdPlaceholder;
    public CardView cardNative;
    public LinearLayout bannerAdsLayout;
    public LinearLayout bannerNativeAdFullLayout;
    public LinearLayout bannerAdsContainer;
    public MoPubView mopubAdView;
    /**
     * Static, so it is shared by every HomeActivity instance. It is only read when onCreate builds
     * the StatusBarTinter, so a change affects only activities created afterwards.
     */
    public  static int accentColor = 0xFFD81B60;



    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. Finishing waits for the exit ad's close
        // callback, and the isAdClosed flag is ignored, so the activity finishes whatever its
        // value.
        AdHelper.showExitAd(this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean isAdClosed) {
                HomeActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById. Every id looked up below must exist in activity_home,
        // or the setOnClickListener calls that follow throw a NullPointerException.
        setContentView(R.layout.activity_home);
        this.adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);
        this.nativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        this.adsContainer = (LinearLayout) findViewById(R.id.ll_ads);
        this.facebookAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
        this.bannerAdsLayout = (LinearLayout) findViewById(R.id.lnr_adsBanner);
        this.bannerNativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullviewBanner);
        this.bannerAdsContainer = (LinearLayout) findViewById(R.id.ll_adsBanner);
        this.mopubAdView = (MoPubView) findViewById(R.id.mopubAdview);
        this.cardNative = (CardView) findViewById(R.id.cardNative);
        this.bottomBarImage = (ImageView) findViewById(R.id.imgBottombar);
        this.cardNative.setOnClickListener(this);
        this.bottomBarImage.setOnClickListener(this);
        // Visibility changes only for "True" or "False", in any letter case. A missing key reads
        // as "" and matches neither, so the views keep their layout defaults.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            this.cardNative.setVisibility(View.GONE);
            this.bottomBarImage.setVisibility(View.GONE);
            this.facebookAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            // Both ad slots follow the same adsEnabled flag. When it is off, the containers are
            // collapsed so they leave no empty space.
            if (AdHelper.adsEnabled) {
                this.adsContainer.setVisibility(View.VISIBLE);
                // Fills the native slot: nativeAdFullLayout and adsLayout are the two containers
                // and facebookAdPlaceholder is the host. The final argument is 0.
                AdHelper.loadNativeAd(this, this.nativeAdFullLayout, this.adsLayout, this.facebookAdPlaceholder, 0);
            } else {
                this.adsContainer.setVisibility(View.GONE);
            }
            if (AdHelper.adsEnabled) {
                this.bannerAdsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(this, this.bannerNativeAdFullLayout, this.bannerAdsLayout, this.mopubAdView);
            } else {
                this.bannerAdsContainer.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            // Without ads, the card and bottom image take the place of both ad containers, which
            // are collapsed.
            this.cardNative.setVisibility(View.VISIBLE);
            this.bottomBarImage.setVisibility(View.VISIBLE);
            this.adsContainer.setVisibility(View.GONE);
            this.bannerAdsContainer.setVisibility(View.GONE);
        }
        this.gifImage1 = (GifImageView) findViewById(R.id.gifImageView1);
        this.gifImage1.setOnClickListener(this);
        this.gifImage2 = (GifImageView) findViewById(R.id.gifImageView2);
        this.gifImage2.setOnClickListener(this);
        // The local is never read again, so any status-bar tinting with accentColor comes from the
        // constructor itself.
        StatusBarTinter statusBarTinter = new StatusBarTinter(this,accentColor);
        this.startButton = (Button) findViewById(R.id.btnStart);
        this.startButton.setOnClickListener(this);
    }

    // Ignores taps that come within two seconds of the previous one
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= 2000) {
            this.lastClickTime = SystemClock.elapsedRealtime();
            pressedOnClick(view);
        }
    }

    /**
     * Chooses an action by the tapped view's id and wraps it in an AdCloseListener given to
     * AdHelper.showInterstitial, so nothing happens until that listener's onAdClosed runs. An id
     * that matches no branch leaves aCL null and shows no interstitial.
     */
    public void pressedOnClick(View view) {
        AdHelper.AdCloseListener aCL=null;
        int id = view.getId();
        if (id == R.id.cardNative) {
            aCL= new AdHelper.AdCloseListener() {
                @Override
                public void onAdClosed(boolean isAdClosed) {
                    // Builds a plain VIEW intent with custom-tab extras: a null session, a toolbar
                    // colour from colorPrimary and instant apps enabled. It is pinned to the
                    // com.android.chrome package, so no other browser can take it.
                    Intent customTabIntent = new Intent("android.intent.action.VIEW");
                    IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                    customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(HomeActivity.this, R.color.colorPrimary));
                    customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    customTabIntent.setPackage("com.android.chrome");
                    // Sets the intent's data from the "qurekalink2" preference, with "" as the
                    // default. The card and the first gif both use this key.
                    IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", customTabIntent);
                    try {
                        // If Chrome is missing or nothing can handle the data, the
                        // ActivityNotFoundException is only printed and the tap has no visible
                        // result.
                        HomeActivity.this.startActivity(customTabIntent, null);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            };
            AdHelper.showInterstitial(this, aCL);


        } else if (id == R.id.gifImageView1) {
            aCL= new AdHelper.AdCloseListener() {
                @Override
                public void onAdClosed(boolean isAdClosed) {
                    Intent customTabIntent = new Intent("android.intent.action.VIEW");
                    IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                    customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(HomeActivity.this, R.color.colorPrimary));
                    customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    customTabIntent.setPackage("com.android.chrome");
                    IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", customTabIntent);
                    try {
                        HomeActivity.this.startActivity(customTabIntent, null);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            };
            AdHelper.showInterstitial(this, aCL);


        }
        else if (id == R.id.gifImageView2) {
            aCL= new AdHelper.AdCloseListener() {
                @Override
                public void onAdClosed(boolean isAdClosed) {
                    Intent customTabIntent = new Intent("android.intent.action.VIEW");
                    IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                    customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(HomeActivity.this, R.color.colorPrimary));
                    customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    customTabIntent.setPackage("com.android.chrome");
                    // The second gif reads "qurekalink", not "qurekalink2", so it can open a
                    // different page from the card and the first gif.
                    IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", customTabIntent);
                    try {
                        HomeActivity.this.startActivity(customTabIntent, null);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            };
            AdHelper.showInterstitial(this, aCL);


        }
        else if (id == R.id.imgBottombar) {
            aCL= new AdHelper.AdCloseListener() {
                @Override
                public void onAdClosed(boolean isAdClosed) {
                    Intent customTabIntent = new Intent("android.intent.action.VIEW");
                    IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                    customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(HomeActivity.this, R.color.colorPrimary));
                    customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    customTabIntent.setPackage("com.android.chrome");
                    // The bottom bar uses "qurekalink", the same key as the second gif.
                    IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", customTabIntent);
                    try {
                        HomeActivity.this.startActivity(customTabIntent, null);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            };
            AdHelper.showInterstitial(this, aCL);

        } else if (id == R.id.btnStart) {
            aCL= new AdHelper.AdCloseListener() {
                @Override
                public void onAdClosed(boolean isAdClosed) {
                    // HomeActivity is not finished, so Back from StartActivity returns here.
                    HomeActivity.this.startActivity(new Intent(HomeActivity.this, StartActivity.class));
                }
            };
            AdHelper.showInterstitial(this, aCL);

        }

    }
}
