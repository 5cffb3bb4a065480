/*
 * Runs a secondary screen that offers a native ad slot and a banner slot, or a fallback card and
 * bottom bar, and sends every tap to a browser link after an interstitial. onCreate reads the
 * isNative preference from Guide_AppClass and the static AdHelper.adsEnabled flag to decide which
 * views are visible, then makes this activity the click listener for the card, bottom bar, two
 * animated buttons and a text link. Taps pass through onClick, which drops repeats inside two
 * seconds, and then pressedOnClick, which picks one of three stored link keys and defers the
 * launch to the close callback of AdHelper.showInterstitial.
 */
package com.evsavia.freewatchtips;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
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

import base.support.core.ColorUtils;
import base.support.core.ads.AdHelper;
import base.support.core.ads.StatusBarTinter;

import pl.droidsonroids.gif.GifImageView;

/**
 * The single listener for every clickable view here; pressedOnClick tells them apart by id.
 */
public class WWeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * A separate static copy from the one in StartActivity, used for the status bar tint in
     * onCreate.
     */
    public static int accentColor = Color.parseColor("#D81B60");
    /**
     * Millisecond timestamp of the last accepted click, compared against elapsedRealtime in
     * onClick.
     */
    public long lastClickTime = 0;
    public CardView cardNative;
    public LinearLayout adsContainerMain;
    public LinearLayout adsContainer;
    /**
     * Container, slot, full view and MoPubView for the banner slot, kept apart from the native-ad
     * views so each slot can be shown or hidden on its own.
     */
    public LinearLayout adsBannerContainer;
    public LinearLayout adsBanner;
    public LinearLayout nativeAdFullView;
    public LinearLayout nativeAdFullViewBanner;
    public MoPubView mopubAdView;
    public ImageView imgBottombar;
    public NativeAdLayout nativeAdPlaceholder;
    public GifImageView gifButton1;
    public GifImageView gifButton2;
    public TextView txtLink;

    @Override
    public void onBackPressed() {
        // Back is routed through an exit ad; the screen closes only once the ad's close callback
        // calls finish, whatever the isExitConfirmed value.
        AdHelper.showExitAd(this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean isExitConfirmed) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // ignore repeated clicks within two seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000){
            return;
        }
        // Only accepted clicks move the timestamp, so a burst of taps cannot push the two-second
        // window forward indefinitely.
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the lookups below, which search this layout.
        setContentView(R.layout.activity_w_we);


        // Native-ad slot views; loadNativeAd receives them as a group.
        adsContainerMain = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsContainer = findViewById(R.id.ll_ads);
        nativeAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

        adsBannerContainer = findViewById(R.id.lnr_adsBanner);
        nativeAdFullViewBanner = findViewById(R.id.ll_nativeadfullviewBanner);
        adsBanner = findViewById(R.id.ll_adsBanner);
        // Banner slot views. The MoPubView is passed to loadBannerAd together with the banner full
        // view and its container.
        mopubAdView = (MoPubView) findViewById(R.id.mopubAdview);

        cardNative = findViewById(R.id.cardNative);
        cardNative.setOnClickListener(this);
        imgBottombar = findViewById(R.id.imgBottombar);
        // The bottom bar image doubles as a button and leads to its own link in pressedOnClick.
        imgBottombar.setOnClickListener(this);
        SharedPreferences preferences = Guide_AppClass.preferences;
        // The isNative value is compared without case. "True" hides the card and bottom bar and
        // loads ads; "False" does the reverse; any other value, including a missing key, leaves
        // all of them as the layout set them.
        if (preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            cardNative.setVisibility(View.GONE);
            imgBottombar.setVisibility(View.GONE);

            // Looks up the same id as the earlier assignment, so the field keeps pointing to the
            // same placeholder.
            nativeAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            if (AdHelper.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView, adsContainerMain, nativeAdPlaceholder, 0);
            } else {
                adsContainer.setVisibility(View.GONE);
            }
            if (AdHelper.adsEnabled) {
                adsBanner.setVisibility(View.VISIBLE);
                // Fills the banner slot through the MoPubView; like the native slot it is hidden
                // instead when adsEnabled is false.
                AdHelper.loadBannerAd(this, nativeAdFullViewBanner,adsBannerContainer,mopubAdView);
            } else {
                adsBanner.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            cardNative.setVisibility(View.VISIBLE);
            imgBottombar.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            adsBanner.setVisibility(View.GONE);

        }
        new StatusBarTinter(this, WWeActivity.accentColor);

        gifButton1 = findViewById(R.id.gifImageView1);
        gifButton1.setOnClickListener(this);

        gifButton2 = findViewById(R.id.gifImageView2);
        gifButton2.setOnClickListener(this);

        txtLink = findViewById(R.id.txt);
        // The text link is wired like the image buttons, so it also shows an interstitial before
        // opening its URL.
        txtLink.setOnClickListener(this);

    }
    /**
     * Every recognized id builds a listener that opens a stored URL in a Chrome custom tab once
     * the interstitial closes; cardNative, gifImageView1 and txt use qurekalink2, gifImageView2
     * uses qurekalink1, and imgBottombar uses qurekalink.
     */
    public void pressedOnClick(View view) {
        AdHelper.AdCloseListener adCloseListener = null;
        switch (view.getId()) {
            default:
                // Unknown ids return here, so no interstitial is shown for them.
                return;
            case R.id.cardNative:
                adCloseListener = new AdHelper.AdCloseListener() {
                    public void onAdClosed(boolean isExitConfirmed) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        // Including the session extra, even with a null binder, is what the Custom
                        // Tabs protocol uses to open the page as a custom tab.
                        extras.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(extras);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(WWeActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Pinning the Intent to com.android.chrome makes startActivity throw
                        // ActivityNotFoundException when that package is absent; the catch below
                        // only logs it.
                        intent.setPackage("com.android.chrome");
                        SharedPreferences preferences = Guide_AppClass.preferences;
                        // The URL is read when the ad closes, so the value stored at that moment
                        // is the one opened.
                        intent.setData(Uri.parse(preferences.getString("qurekalink2", "")));
                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;
            case R.id.gifImageView1:
                adCloseListener = new AdHelper.AdCloseListener() {
                    public void onAdClosed(boolean isExitConfirmed) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        extras.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(extras);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(WWeActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences preferences = Guide_AppClass.preferences;
                        intent.setData(Uri.parse(preferences.getString("qurekalink2", "")));

                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;
            case R.id.gifImageView2:
                adCloseListener = new AdHelper.AdCloseListener() {
                    public void onAdClosed(boolean isExitConfirmed) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        extras.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(extras);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(WWeActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences preferences = Guide_AppClass.preferences;
                        // This button is the only one here that reads the qurekalink1 key.
                        intent.setData(Uri.parse(preferences.getString("qurekalink1", "")));
                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;
            case R.id.imgBottombar:
                adCloseListener = new AdHelper.AdCloseListener() {
                    public void onAdClosed(boolean isExitConfirmed) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        extras.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(extras);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(WWeActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences preferences = Guide_AppClass.preferences;
                        // The bottom bar reads the qurekalink key.
                        intent.setData(Uri.parse(preferences.getString("qurekalink", "")));
                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;
            case R.id.txt:
                adCloseListener = new AdHelper.AdCloseListener() {
                    public void onAdClosed(boolean isExitConfirmed) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        extras.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(extras);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(WWeActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences preferences = Guide_AppClass.preferences;
                        // Same target as the card and the first animated button.
                        intent.setData(Uri.parse(preferences.getString("qurekalink2", "")));

                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                };
                break;
        }
        // Every case that breaks out of the switch has assigned a listener, so the launch always
        // waits for the ad to close.
        AdHelper.showInterstitial(this, adCloseListener);
    }


}
