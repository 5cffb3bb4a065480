/*
 * Runs a screen laid out from activity_rc that, based on the stored "isNative" string, either
 * requests native and banner ads or shows two promo views. Two GIF views and a text view are also
 * tappable. All five taps go to onClick, which ignores any tap within 2000 ms of the last accepted
 * one and passes the rest to pressedOnClick. That method chooses a preference key by view id and
 * gives showInterstitial a listener that launches a browser-tab intent when the ad is closed. Back
 * presses end the activity only through the exit ad's callback.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;
import com.evsavia.freewatchtips.adutils.Guide_AppClass;

import base.helper.intent.util.IntentHelper;
import base.support.core.ColorUtils;
import base.support.core.ads.AdHelper;
import base.support.core.ads.StatusBarTinter;

import pl.droidsonroids.gif.GifImageView;

public class RcActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static and shared by all instances of this activity; it is passed to StatusBarTinter at the
     * end of onCreate.
     */
    public static int accentColor = Color.parseColor("#D81B60");

    /**
     * adsLayout, nativeAdFullView and fbAdPlaceholder go to AdHelper.loadNativeAd; adsContainer is
     * the wrapper toggled here.
     */
    public LinearLayout adsLayout;
    public LinearLayout nativeAdFullView;
    public LinearLayout adsContainer;
    public NativeAdLayout fbAdPlaceholder;

    /**
     * bannerAdsLayout, bannerNativeAdFullView and mopubAdView go to AdHelper.loadBannerAd;
     * bannerAdsContainer is the wrapper toggled here.
     */
    public LinearLayout bannerAdsLayout;
    public LinearLayout bannerNativeAdFullView;
    public LinearLayout bannerAdsContainer;
    public MoPubView mopubAdView;

    /**
     * Shown only in the "False" branch, and wired to onClick in either case.
     */
    public CardView nativeCard;
    public ImageView bottomBarImage;

    /**
     * Debounce timestamp in elapsed-realtime milliseconds, written only when a tap is accepted.
     */
    public long mLastClickTime = 0L;

    public GifImageView gifImageOne;
    public GifImageView gifImageTwo;
    public TextView linkText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lookups, which would otherwise return null and fail at the first
        // setOnClickListener.
        setContentView(R.layout.activity_rc);

        adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);
        nativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsContainer = (LinearLayout) findViewById(R.id.ll_ads);
        fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

        bannerAdsLayout = (LinearLayout) findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsContainer = (LinearLayout) findViewById(R.id.ll_adsBanner);
        mopubAdView = (MoPubView) findViewById(R.id.mopubAdview);

        nativeCard = (CardView) findViewById(R.id.cardNative);
        nativeCard.setOnClickListener(this);
        bottomBarImage = (ImageView) findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);

        // Compared case-insensitively against "True" and "False". Any other stored value,
        // including the "" default, skips both branches and requests no ads.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);

            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            // Each ad block checks adsEnabled separately, so with the flag off both wrappers are
            // hidden.
            if ( AdHelper.adsEnabled ) {
                adsContainer.setVisibility(View.VISIBLE);
                // The native ad is requested with the activity, its two layouts, the placeholder
                // and 0.
                AdHelper.loadNativeAd(RcActivity.this, nativeAdFullView, adsLayout, fbAdPlaceholder, 0);
            }
            else {
                adsContainer.setVisibility(View.GONE);
            }

            if ( AdHelper.adsEnabled ) {
                bannerAdsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(RcActivity.this, bannerNativeAdFullView, bannerAdsLayout, mopubAdView);
            }
            else {
                bannerAdsContainer.setVisibility(View.GONE);
            }
        }
        else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard.setVisibility(View.VISIBLE);
            bottomBarImage.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            bannerAdsContainer.setVisibility(View.GONE);
        }

        // The GIF views and the text view share the activity listener, so one 2000 ms window
        // covers all five tappable views.
        gifImageOne = (GifImageView) findViewById(R.id.gifImageView1);
        gifImageOne.setOnClickListener(this);
        gifImageTwo = (GifImageView) findViewById(R.id.gifImageView2);
        gifImageTwo.setOnClickListener(this);

        linkText = (TextView) findViewById(R.id.txt);
        linkText.setOnClickListener(this);

        // The tinter is created last here and no reference is kept; it is built only for what its
        // constructor does.
        new StatusBarTinter(this, accentColor);

    }


    /**
     * Key per view id: cardNative, gifImageView1 and txt read "qurekalink2", gifImageView2 reads
     * "qurekalink1", and imgBottombar reads "qurekalink". An unknown id returns before any ad is
     * shown.
     */
    public void pressedOnClick(View v) {
        // Each case assigns this local, and default returns, so it is always set when
        // showInterstitial runs.
        AdHelper.AdCloseListener onCloseListener;
        switch (v.getId()) {
            case R.id.cardNative:
                onCloseListener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasContinuePressed) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Standard Custom Tabs extras: a session entry with a null value, a
                        // toolbar color taken from colorPrimary, and instant apps enabled.
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(RcActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Limited to one browser package. Without it, startActivity throws
                        // ActivityNotFoundException, which is caught and printed, so the tap has
                        // no visible effect.
                        intent.setPackage("com.android.chrome");
                        // "" is the fallback passed when the preference has no value under the
                        // key.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", intent);
                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;
            case R.id.gifImageView1:
                onCloseListener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasContinuePressed) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(RcActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", intent);
                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;
            case R.id.gifImageView2:
                onCloseListener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasContinuePressed) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(RcActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // Only gifImageView2 reads "qurekalink1".
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", "", intent);
                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;
            case R.id.txt:
                onCloseListener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasContinuePressed) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(RcActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", intent);
                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;
            case R.id.imgBottombar:
                onCloseListener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasContinuePressed) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(RcActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // The bottom bar is the only case that reads "qurekalink".
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;
            default:
                return;
        }
        // Shared by all five cases; navigation waits until AdHelper calls onAdClosed.
        AdHelper.showInterstitial(RcActivity.this, onCloseListener);
    }



    /**
     * Example: taps at 5000, 6999 and 7000 ms. The first passes, the second is dropped (1999 <
     * 2000), and the third passes (2000 is not below the limit). Dropped taps leave the timestamp
     * unchanged.
     */
    @Override
    public void onClick(View v) {
        // Preventing multiple clicks, using threshold of 2 second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }


    /**
     * super.onBackPressed is not called, so the activity stays open until the exit ad's listener
     * runs finish().
     */
    @Override
    public void onBackPressed() {
        AdHelper.showExitAd(RcActivity.this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean wasContinuePressed) {
                RcActivity.this.finish();
            }
        });
    }

}
