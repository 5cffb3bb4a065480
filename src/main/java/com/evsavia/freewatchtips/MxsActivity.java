/*
 * Screen built from activity_mxs whose onCreate, depending on the stored isNative preference,
 * shows either a native ad slot plus a banner slot or a promo card plus a bottom bar image. Two
 * animated images and a text view are wired to onClick in every mode. onClick drops taps that come
 * within two seconds of the last accepted one and forwards the rest to pressedOnClick.
 * pressedOnClick builds a callback for the tapped view and passes it to AdHelper.showInterstitial.
 * Every callback opens a page whose address is read from a preference key, as a custom tab in the
 * com.android.chrome package. Back presses go through AdHelper.showExitAd, whose callback finishes
 * the screen.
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

import androidx.appcompat.app.AppCompatActivity;

import base.helper.intent.util.IntentHelper;
import base.support.core.ColorUtils;
import base.support.core.ads.AdHelper;
import base.support.core.ads.StatusBarTinter;

import pl.droidsonroids.gif.GifImageView;

public class MxsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * A static value shared by every instance and read when onCreate builds the StatusBarTinter.
     */
    public static int accentColor = Color.parseColor("#D81B60");
    public CardView nativeCard;
    public GifImageView firstGifImage, secondGifImage;
    /**
     * Two slots: lnr_ads, ll_nativeadfullview and ll_ads make up the native ad slot, and the
     * Banner-suffixed trio makes up the banner slot; in each, the ll_ wrapper's visibility is
     * toggled and the other two views are passed to AdHelper.
     */
    public LinearLayout adsContainer, nativeAdFullView, adsLayout, adsBannerContainer, nativeAdFullViewBanner, adsBannerLayout;
    public TextView infoText;
    /**
     * The banner view passed to AdHelper.loadBannerAd together with the banner container views.
     */
    public MoPubView mopubAdView;
    /**
     * Time of the last accepted tap in SystemClock.elapsedRealtime milliseconds; starting at 0,
     * the first tap is accepted once the device has been up for two seconds.
     */
    public long lastClickTime = 0;
    public NativeAdLayout fbAdPlaceholder;
    /**
     * Bottom bar image that, like nativeCard, is visible only in promo mode.
     */
    public ImageView bottomBarImage;

    @Override
    public void onBackPressed() {

        // finish runs only inside this callback, and super.onBackPressed is not called, so the
        // screen stays until AdHelper invokes onAdClosed.
        AdHelper.showExitAd(this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean adshown) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            // Example: after a tap accepted at 8000 ms, a tap at 9500 gives 1500 and returns here,
            // while a tap at 10000 gives 2000 and goes through.
            return;
        }
        // The stamp is set before dispatch, so the window counts from this tap even for views that
        // pressedOnClick ignores.
        lastClickTime = SystemClock.elapsedRealtime();

        pressedOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the lookups below return nothing and the listener calls
        // fail.
        setContentView(R.layout.activity_mxs);
        adsContainer = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsLayout = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

        adsBannerContainer = findViewById(R.id.lnr_adsBanner);
        nativeAdFullViewBanner = findViewById(R.id.ll_nativeadfullviewBanner);
        adsBannerLayout = findViewById(R.id.ll_adsBanner);
        mopubAdView = (MoPubView) findViewById(R.id.mopubAdview);

        nativeCard = (CardView) findViewById(R.id.cardNative);
        // Both promo views get the listener before their visibility is set, so they are ready
        // whenever they are shown.
        nativeCard.setOnClickListener(this);
        bottomBarImage = (ImageView) findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);

        // The comparison ignores case; a value that is neither true nor false leaves all views as
        // declared in activity_mxs.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);
            fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

            // With ads disabled, the native wrapper is collapsed with GONE so it takes no space.
            if (AdHelper.adsEnabled) {
                adsLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView, adsContainer, fbAdPlaceholder, 0);
            } else {
                adsLayout.setVisibility(View.GONE);
            }

            // The banner slot repeats the adsEnabled check but loads through loadBannerAd with the
            // MoPub view instead of loadNativeAd.
            if (AdHelper.adsEnabled) {
                adsBannerLayout.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(this, nativeAdFullViewBanner, adsBannerContainer, mopubAdView);

            } else {
                adsBannerLayout.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            // Promo mode shows the card and the bottom bar and hides both ad wrappers without
            // loading anything.
            nativeCard.setVisibility(View.VISIBLE);
            bottomBarImage.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            adsBannerLayout.setVisibility(View.GONE);
        }

        // Built only for its side effect; the instance is not kept.
        new StatusBarTinter(this, accentColor);
        // These views are wired outside both isNative branches, so they respond in every mode.
        firstGifImage = findViewById(R.id.gifImageView1);
        firstGifImage.setOnClickListener(this);
        secondGifImage = findViewById(R.id.gifImageView2);
        secondGifImage.setOnClickListener(this);
        // The text view uses the same debounce and interstitial path as the images.
        infoText = (TextView) findViewById(R.id.txt);
        infoText.setOnClickListener(this);
    }

    /**
     * Maps the tapped view to an action deferred until the interstitial closes. Unknown ids return
     * before showInterstitial, so it never gets a null listener.
     */
    public void pressedOnClick(View paramView) {

        // Each case only builds the deferred action; it runs when AdHelper invokes the listener.
        AdHelper.AdCloseListener adClose = null;

        switch (paramView.getId()) {
            case R.id.cardNative:
                adClose = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean objectadshown) {
                        // The intent is built inside the callback, so the address preference is
                        // read when the callback runs.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String str = "android.support.customtabs.extra.SESSION";
                        // Through IntentHelper, the SESSION extra is added with a null value,
                        // which marks the VIEW intent as a custom tab request.
                        IntentHelper.putSessionExtra(str, null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MxsActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Resolution is limited to this browser package; if it cannot handle the
                        // intent, the launch throws and the catch below only logs the failure.
                        intent.setPackage("com.android.chrome");
                        // cardNative, gifImageView1 and txt all read their address from
                        // qurekalink2.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", intent);
                        try {
                            // The null options bundle leaves launch options at their defaults.
                            MxsActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            case R.id.gifImageView1:
                adClose = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean objectadshown) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String str = "android.support.customtabs.extra.SESSION";
                        IntentHelper.putSessionExtra(str, null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MxsActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // Same custom tab and address key as cardNative.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", intent);
                        try {
                            MxsActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            case R.id.gifImageView2:
                adClose = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean objectadshown) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String str = "android.support.customtabs.extra.SESSION";
                        IntentHelper.putSessionExtra(str, null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MxsActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // gifImageView2 is the only view here that reads qurekalink1.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", "", intent);
                        try {
                            MxsActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            case R.id.imgBottombar:
                adClose = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean objectadshown) {

                        Intent intent = new Intent("android.intent.action.VIEW");
                        String str = "android.support.customtabs.extra.SESSION";
                        IntentHelper.putSessionExtra(str, null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MxsActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // imgBottombar is the only view here that reads qurekalink.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        try {
                            MxsActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            case R.id.txt:
                adClose = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean objectadshown) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String str = "android.support.customtabs.extra.SESSION";
                        IntentHelper.putSessionExtra(str, null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MxsActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // Same action as cardNative: a custom tab to the address under
                        // qurekalink2.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", intent);
                        try {
                            MxsActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;
            default:
                return;
        }
        // This line is reached only after one of the five cases has set adClose; unknown ids have
        // already returned.
        AdHelper.showInterstitial(this, adClose);
    }
}
