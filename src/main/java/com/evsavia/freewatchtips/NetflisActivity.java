/*
 * Shows a screen that either loads native and banner ads or shows two promo views, chosen by the
 * stored "isNative" string, and sends taps on five views through one debounced handler. onClick
 * drops any tap within 2000 ms of the last accepted one, then pressedOnClick picks a preference
 * key for the tapped view's id. It passes showInterstitial a listener that, once the ad closes,
 * builds a browser-tab intent whose data comes from that key. Guide_AppClass.preferences and
 * AdHelper.adsEnabled are static state that this class reads and never writes.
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

public class NetflisActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so all instances of this activity share one value; it is read only when onCreate
     * builds the StatusBarTinter.
     */
    public static int accentColor = Color.parseColor("#D81B60");

    /**
     * Native ad views: the first, second and fourth are passed to AdHelper.loadNativeAd, and
     * adsContainer is the wrapper whose visibility this class switches.
     */
    public LinearLayout adsLayout;
    public LinearLayout nativeAdFullView;
    public LinearLayout adsContainer;
    public NativeAdLayout fbAdPlaceholder;

    /**
     * Banner counterparts of the native ad views: three go to AdHelper.loadBannerAd, and
     * bannerAdsContainer is the wrapper shown or hidden here.
     */
    public LinearLayout bannerAdsLayout;
    public LinearLayout bannerNativeAdFullView;
    public LinearLayout bannerAdsContainer;
    public MoPubView mopubAdView;

    /**
     * Promo views, made visible only when isNative is "False"; taps on them reach onClick.
     */
    public CardView nativeCard;
    public ImageView bottomBarImage;

    /**
     * Elapsed-realtime of the last accepted tap. Starting at 0 makes the first tap pass unless the
     * device booted less than 2000 ms earlier.
     */
    public long mLastClickTime = 0L;

    public GifImageView gifImageOne;
    public GifImageView gifImageTwo;

    public TextView linkText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_netflis);

        adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);
        nativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsContainer = (LinearLayout) findViewById(R.id.ll_ads);
        fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

        bannerAdsLayout = (LinearLayout) findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsContainer = (LinearLayout) findViewById(R.id.ll_adsBanner);
        mopubAdView = (MoPubView) findViewById(R.id.mopubAdview);

        nativeCard = (CardView) findViewById(R.id.cardNative);
        // Listeners are attached whatever branch runs below; a view later set to GONE simply gets
        // no taps.
        nativeCard.setOnClickListener(this);
        bottomBarImage = (ImageView) findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);

        // The match ignores case, so "TRUE" also takes this branch. A missing key yields "", which
        // matches neither branch: no ad loads and every view keeps its layout visibility.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);

            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            // Each ad block checks adsEnabled on its own, so both load or neither does.
            if ( AdHelper.adsEnabled ) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(NetflisActivity.this, nativeAdFullView, adsLayout, fbAdPlaceholder, 0);
            }
            else {
                adsContainer.setVisibility(View.GONE);
            }

            if ( AdHelper.adsEnabled ) {
                bannerAdsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(NetflisActivity.this, bannerNativeAdFullView, bannerAdsLayout, mopubAdView);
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

        // The tinter is created only for what its constructor does; no reference is kept.
        new StatusBarTinter(this, accentColor);

        // Both GIF views and the text below share the activity as listener, so one debounce clock
        // covers all five tappable views.
        gifImageOne = (GifImageView) findViewById(R.id.gifImageView1);
        gifImageOne.setOnClickListener(this);
        gifImageTwo = (GifImageView) findViewById(R.id.gifImageView2);
        gifImageTwo.setOnClickListener(this);

        linkText = (TextView) findViewById(R.id.txt);
        linkText.setOnClickListener(this);

    }


    /**
     * Maps the tapped view to a preference key: cardNative, gifImageView1 and txt use
     * "qurekalink2", gifImageView2 uses "qurekalink1", and imgBottombar uses "qurekalink".
     * Navigation is deferred to the listener, so nothing opens until AdHelper calls onAdClosed.
     */
    public void pressedOnClick(View v) {
        // Every case assigns this local. The return in default is what lets the compiler accept
        // its use at showInterstitial.
        AdHelper.AdCloseListener onCloseListener;
        switch (v.getId()) {
            case R.id.cardNative:
                onCloseListener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasContinuePressed) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Custom Tabs extras: a session entry with a null value, the toolbar color
                        // from colorPrimary, and instant apps enabled.
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(NetflisActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Pinning the intent to one browser package means startActivity throws
                        // ActivityNotFoundException when that package is absent. The catch only
                        // prints it, so the tap then opens nothing.
                        intent.setPackage("com.android.chrome");
                        // The intent data comes from the "qurekalink2" preference, with "" as the
                        // fallback.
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
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(NetflisActivity.this, R.color.colorPrimary));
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
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(NetflisActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // Only this case reads "qurekalink1"; the intent is otherwise built the
                        // same way as in the other cases.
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
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(NetflisActivity.this, R.color.colorPrimary));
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
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(NetflisActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // The bottom bar alone reads the "qurekalink" key.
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
        // A single call site for all five cases, reached only after a known view id has set the
        // listener.
        AdHelper.showInterstitial(NetflisActivity.this, onCloseListener);
    }



    /**
     * mLastClickTime moves only when a tap is accepted, so the window counts from the last
     * accepted tap on any of the five views. Example: taps at 10000, 11500 and 12100 ms. The first
     * passes, the second is dropped (1500 < 2000), and the third passes (2100 ≥ 2000).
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
     * super.onBackPressed is not called; the activity ends only when the exit ad's close callback
     * runs finish().
     */
    @Override
    public void onBackPressed() {
        AdHelper.showExitAd(NetflisActivity.this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean wasContinuePressed) {
                NetflisActivity.this.finish();
            }
        });
    }

}
