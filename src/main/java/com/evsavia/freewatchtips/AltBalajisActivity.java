/*
 * Runs a screen of two GIF views, a title, a bottom bar image and a card, all routed through one
 * click handler that drops rapid repeats and then maps the view id to a preference key holding a
 * link. Each accepted tap shows an interstitial through AdHelper and opens that link in the
 * com.android.chrome package once the ad closes. On create, the "isNative" preference decides
 * whether native and banner ads are loaded or the card and bottom bar are shown in their place.
 * Back presses go through AdHelper's exit ad, and the activity finishes only after that ad closes.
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

public class AltBalajisActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView bottomBarImage;
    public GifImageView firstGif, secondGif;
    public TextView titleText;
    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds; starting at 0 lets the
     * first click through once the device has been up for at least 2000 ms.
     */
    public long lastClickTime = 0;
    /**
     * Static, so it is parsed once when the class loads; onCreate passes it to StatusBarTinter.
     */
    public static int accentColor = Color.parseColor("#D81B60");
    /**
     * The three banner views are passed together to AdHelper.loadBannerAd, apart from the native
     * ad views.
     */
    public LinearLayout adsLayout, nativeAdFullLayout, bannerAdsLayout, bannerNativeAdFullLayout;
    public LinearLayout adsContainer, bannerAdsContainer;
    public NativeAdLayout fbAdLayout;
    public MoPubView mopubBanner;
    public CardView nativeCard;

    @Override
    public void onBackPressed() {
        // finish runs from the close callback, so the activity stays open until AdHelper reports
        // the exit ad closed.
        AdHelper.showExitAd(AltBalajisActivity.this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean clicked) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alt_balajis);

        //////////////////////////////////   ADS LAYOUT / ADS SHOWING PLACEHOLDER /////////////
        adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);

        nativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsContainer = (LinearLayout) findViewById(R.id.ll_ads);

        fbAdLayout = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

        bannerAdsLayout = (LinearLayout) findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsContainer = (LinearLayout) findViewById(R.id.ll_adsBanner);
        mopubBanner = (MoPubView) findViewById(R.id.mopubAdview);

        nativeCard = findViewById(R.id.cardNative);
        // The card and bottom bar get this listener before their visibility is decided, so taps on
        // them go through the same debounce in onClick.
        nativeCard.setOnClickListener(this);

        bottomBarImage = findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);

        //////////////////////////////// SET ADS /////////////////////////////
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            // For "True", compared ignoring case, the card and bottom bar make room for the native
            // and banner ads. Each ad container is shown only while AdHelper.adsEnabled is set.
            nativeCard.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);

            fbAdLayout = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            if(AdHelper.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullLayout, adsLayout, fbAdLayout,0);
            }else {
                adsContainer.setVisibility(View.GONE);
            }

            // The banner has its own container and MoPubView but follows the same adsEnabled flag
            // as the native block above.
            if(AdHelper.adsEnabled) {
                bannerAdsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(this, bannerNativeAdFullLayout, bannerAdsLayout, mopubBanner);
            }else {
                bannerAdsContainer.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            // Without native ads, the card and bottom bar become the tappable content and both ad
            // containers are hidden; this "False" match also ignores case.
            nativeCard.setVisibility(View.VISIBLE);
            bottomBarImage.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            bannerAdsContainer.setVisibility(View.GONE);

        }

        // The tinter is built for its effect on this activity, and the instance is not kept.
        new StatusBarTinter(this, accentColor);

        firstGif = (GifImageView) findViewById(R.id.gifImageView1);
        // The GIFs and the title share this listener, so a tap on any of them starts the 2000 ms
        // window for all the others too.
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
        // The time is stored before dispatch, so a second tap while the interstitial is loading is
        // also dropped. Example: a tap at 10000 ms is accepted, one at 11500 ms is ignored (1500 <
        // 2000), and one at 12000 ms passes (2000 is not < 2000).
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(view);
    }

    /**
     * Maps each clickable view to a preference key: gifImageView1, txt and cardNative read
     * "qurekalink2", gifImageView2 reads "qurekalink1", and imgBottombar reads "qurekalink". Every
     * branch builds the same intent after the interstitial, and an id not listed does nothing.
     */
    public void pressedOnClick(View view) {
        switch (view.getId()) {
            case R.id.gifImageView1:
                // The intent is built inside the close callback, so the browser opens only after
                // the interstitial is gone; the clicked flag is not used.
                AdHelper.showInterstitial(AltBalajisActivity.this, new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean clicked) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(AltBalajisActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // With the package pinned, a device without it makes startActivity throw
                        // ActivityNotFoundException, which is caught and only logged, and the user
                        // sees nothing.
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
                AdHelper.showInterstitial(AltBalajisActivity.this, new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean clicked) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(AltBalajisActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");

                        // gifImageView2 is the only view here that reads "qurekalink1".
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
                AdHelper.showInterstitial(AltBalajisActivity.this, new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean clicked) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(AltBalajisActivity.this, R.color.colorPrimary));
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
                AdHelper.showInterstitial(AltBalajisActivity.this, new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean clicked) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(AltBalajisActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");

                        // The bottom bar reads "qurekalink", the same key the thanks screen's card
                        // uses.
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
                AdHelper.showInterstitial(AltBalajisActivity.this, new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean clicked) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(AltBalajisActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");

                        // The card shares "qurekalink2" with the first GIF and the title.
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
