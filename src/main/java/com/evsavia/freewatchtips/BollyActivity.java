/*
 * Runs a screen of two GIF views, a title, a bottom bar image and a card whose taps pass one
 * shared debounce and then open a link stored under a per-view preference key. The link opens in
 * the com.android.chrome package only after an AdHelper interstitial closes. The "isNative"
 * preference, read once in onCreate, either loads native and banner ads or shows the card and
 * bottom bar instead. Leaving the screen shows AdHelper's exit ad, and finish waits for that ad to
 * close.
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

public class BollyActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView bottomBarImage;
    public GifImageView firstGif, secondGif;
    public TextView titleText;
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds; with 0 as the start, only a
     * device up for under 2000 ms would drop the first tap.
     */
    public long lastClickTime = 0;

    public LinearLayout adsLayout, nativeAdFullLayout, bannerAdsLayout, bannerNativeAdFullLayout;
    public LinearLayout adsContainer, bannerAdsContainer;
    public NativeAdLayout fbAdLayout;
    public MoPubView mopubBanner;
    public CardView nativeCard;

    /**
     * Parsed once when the class loads and passed to StatusBarTinter in onCreate.
     */
    public static int accentColor = Color.parseColor("#D81B60");

    @Override
    public void onBackPressed() {
        // The activity stays open until AdHelper calls back that the exit ad closed, and only then
        // finishes.
        AdHelper.showExitAd(BollyActivity.this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean clicked) {

                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolly);

        //////////////////////////////////   ADS LAYOUT / ADS SHOWING PLACEHOLDER/////////////
        adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);

        nativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsContainer = (LinearLayout) findViewById(R.id.ll_ads);

        fbAdLayout = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
        /////////////// mopub banner ads//////////////////////////
        bannerAdsLayout = (LinearLayout) findViewById(R.id.lnr_adsBanner);
        // These banner views go to AdHelper.loadBannerAd as a set, separate from the native ad
        // views above.
        bannerNativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsContainer = (LinearLayout) findViewById(R.id.ll_adsBanner);
        mopubBanner = (MoPubView) findViewById(R.id.mopubAdview);

        nativeCard = findViewById(R.id.cardNative);
        // Registering the card and bottom bar before their visibility is set puts their taps
        // through the same debounce as the GIFs and title.
        nativeCard.setOnClickListener(this);

        bottomBarImage = findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);

        //////////////////////////////// SET ADS /////////////////////////////
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            // "True", matched ignoring case, hides the card and bottom bar. The native and banner
            // containers then appear only when AdHelper.adsEnabled is true.
            nativeCard.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);

            fbAdLayout = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            if(AdHelper.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullLayout, adsLayout, fbAdLayout,0);
            }else {
                adsContainer.setVisibility(View.GONE);
            }

            // The banner block uses its own container and MoPubView but checks the same adsEnabled
            // flag as the native block.
            if(AdHelper.adsEnabled) {
                bannerAdsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(this, bannerNativeAdFullLayout, bannerAdsLayout, mopubBanner);
            }else {
                bannerAdsContainer.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            // When native ads are off, the card and bottom bar are the tappable content and both
            // ad containers are hidden. A stored value other than "True" or "False", the empty
            // default included, skips both branches and leaves the layout's visibility as it is.
            nativeCard.setVisibility(View.VISIBLE);
            bottomBarImage.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            bannerAdsContainer.setVisibility(View.GONE);

        }

        // The tinter acts on this activity when it is created, and no reference to it is kept.
        new StatusBarTinter(this, accentColor);

        firstGif = (GifImageView) findViewById(R.id.gifImageView1);
        // The GIFs and title share one listener, so a tap on any of them also blocks taps on the
        // others for 2000 ms.
        firstGif.setOnClickListener(this);

        secondGif = (GifImageView) findViewById(R.id.gifImageView2);
        secondGif.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.txt);
        titleText.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that come within 2 seconds of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000 ) {
            return;
        }
        // The time is recorded before dispatch, so taps during the interstitial are also dropped.
        // Example: a tap at 5000 ms passes, one at 6999 ms is ignored (1999 < 2000), and one at
        // 7000 ms passes because 2000 is not < 2000.
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(view);
    }

    /**
     * Chooses the preference key by view id: gifImageView1, txt and cardNative read "qurekalink2",
     * gifImageView2 reads "qurekalink1", and imgBottombar reads "qurekalink". Each branch shows an
     * interstitial first, and an id that is not listed does nothing.
     */
    public void pressedOnClick(View view) {
        switch (view.getId()) {
            case R.id.gifImageView1:
                // Building the intent in onAdClosed delays the browser until the interstitial is
                // dismissed; the clicked flag is not used.
                AdHelper.showInterstitial(BollyActivity.this, new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean clicked) {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(BollyActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Only the pinned package can take this intent; if it is missing, the
                        // ActivityNotFoundException is caught and logged, and the user gets no
                        // message.
                        intent.setPackage("com.android.chrome");

                        // The URI comes from "qurekalink2", with an empty default when the key is
                        // missing.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", intent);
                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.gifImageView2:
                AdHelper.showInterstitial(BollyActivity.this, new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean clicked) {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(BollyActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");

                        // gifImageView2 is the only view on this screen that reads "qurekalink1".
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", "", intent);
                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;

            case R.id.txt:
                AdHelper.showInterstitial(BollyActivity.this, new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean clicked) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(BollyActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");

                        // The title opens the same stored link as the first GIF.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", intent);

                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;

            case R.id.imgBottombar:
                AdHelper.showInterstitial(BollyActivity.this, new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean clicked) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(BollyActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");

                        // The bottom bar reads the plain "qurekalink" key, the one the thanks
                        // screen's card also uses.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);

                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;

            case R.id.cardNative:
                AdHelper.showInterstitial(BollyActivity.this, new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean clicked) {
                        // Identical to the other branches apart from the preference key handed to
                        // setDataFromPreference.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(BollyActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // The card reads "qurekalink2", like the first GIF and the title.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", intent);
                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

}
