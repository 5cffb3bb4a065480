/*
 * Shows a detail screen whose title comes from the channel number in the "JACK" extra, surrounded
 * by promotional views and ads. onCreate binds the views and uses the "isNative" preference to
 * choose between loading a native ad plus a MoPub banner and showing the static card and bottom
 * bar image; it then sets the title. onClick applies a 2000 ms debounce, then pressedOnClick picks
 * a close listener per view and shows an interstitial. Each listener opens a VIEW intent aimed at
 * the Chrome package, with the link chosen by a preference key. Back shows an exit ad and finishes
 * only from its callback.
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

/**
 * The activity registers itself as the click listener for the card, the bottom bar image, the info
 * text and both GIF images.
 */
public class CricketActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the channel number from the launching intent, or 0 when the extra is absent; only the
     * values 1 to 8 change the title.
     */
    public int selectedChannel;

    /**
     * There are two ad slots. The unsuffixed views carry the native ad, and the Banner-suffixed
     * ones carry the banner ad, with mopubAdView as the banner's view.
     */
    public LinearLayout adsContainer, bannerAdsContainer,bannerNativeAdFullView, nativeAdFullView ,adsLayout,bannerAdsLayout;
    public NativeAdLayout fbAdPlaceholder;
    public MoPubView mopubAdView;
    /**
     * The timestamp is shared by all clickable views, so any accepted tap blocks every other view
     * for two seconds.
     */
    public long lastClickTime = 0;

    public ImageView bottomBarImage;
    public CardView nativeCard;
    public GifImageView gifImage1;
    public GifImageView gifImage2;
    public TextView infoText,titleText;
    public static int accentColor = Color.parseColor("#D81B60");
    @Override
    public void onBackPressed() {
        AdHelper.showExitAd(CricketActivity.this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean clicked) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // preventing double, using threshold of 2000 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }


        lastClickTime = SystemClock.elapsedRealtime();

        pressedOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups. The banner views come from activity_cricket
        // ids ending in Banner, and mopubAdView from mopubAdview.
        setContentView(R.layout.activity_cricket);
        adsContainer = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsLayout = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

        bannerAdsContainer = findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullView = findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsLayout = findViewById(R.id.ll_adsBanner);
        mopubAdView = findViewById(R.id.mopubAdview);

        nativeCard = findViewById(R.id.cardNative);
        nativeCard.setOnClickListener(this);

        bottomBarImage = findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);

        // As in Channel_list, only "True" or "False" in any letter case picks a branch; a missing
        // key leaves every view as the layout declares it.
        String nativeSetting = Guide_AppClass.preferences.getString("isNative", "");
        if (nativeSetting.equalsIgnoreCase("True")) {
            //fb
            nativeCard.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);
            fbAdPlaceholder =findViewById(R.id.fb_fl_adplaceholder);
            // Each slot checks AdHelper.adsEnabled on its own. With ads disabled, both slots are
            // hidden along with the card and bottom bar, leaving no promotional block.
            if (AdHelper.adsEnabled) {
                adsLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView, adsContainer, fbAdPlaceholder, 0);
            } else {
                adsLayout.setVisibility(View.GONE);
            }

            if (AdHelper.adsEnabled) {
                bannerAdsLayout.setVisibility(View.VISIBLE);
                // The banner is loaded through loadBannerAd with the MoPub view, not through
                // loadNativeAd.
                AdHelper.loadBannerAd(this, bannerNativeAdFullView, bannerAdsContainer, mopubAdView);
            } else {
                bannerAdsLayout.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard.setVisibility(View.VISIBLE);
            bottomBarImage.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            bannerAdsLayout.setVisibility(View.GONE);
            //no ads
        }

        // These listeners are attached regardless of the preference, so the GIF images and the
        // info text always respond to taps.
        gifImage1  =findViewById(R.id.gifImageView1);
        gifImage1.setOnClickListener(this);

        gifImage2  =findViewById(R.id.gifImageView2);
        gifImage2.setOnClickListener(this);

        infoText  =findViewById(R.id.txt);
        infoText.setOnClickListener(this);



        // The tinter object is discarded; only its construction with this activity and accentColor
        // is relied on.
        new StatusBarTinter(this, accentColor);





        TextView txt =  findViewById(R.id.txtTitle);
        Intent intent = getIntent();
        // Example: the channel3 row in Channel_list sends JACK=3, which selects the third title
        // string below. Without the extra the value is 0 and titleText keeps its layout text.
        selectedChannel =intent.getIntExtra("JACK",0);
        titleText = findViewById(R.id.tt);
        // The checks are separate ifs, but the value is a single int, so at most one of them sets
        // the title.
        if (selectedChannel == 1)
        {
            titleText.setText(getString(R.string.pogo));
        }
        if(selectedChannel == 2)
        {
            titleText.setText(getString(R.string.cartoon));
        }
        if(selectedChannel == 3)
        {
            titleText.setText(getString(R.string.sonyyay));
        }
        if(selectedChannel == 4)
        {
            titleText.setText(getString(R.string.nick));
        }
        if(selectedChannel == 5)
        {
            titleText.setText(getString(R.string.starsport));
        }
        if(selectedChannel == 6)
        {
            titleText.setText(getString(R.string.sonyten));
        }
        if(selectedChannel == 7)
        {
            titleText.setText(getString(R.string.sonysix));
        }
        if(selectedChannel == 8)
        {
            titleText.setText(getString(R.string.ddsport));
        }
    }


    /**
     * Maps the tapped view's id to a close listener and shows an interstitial first; the listed
     * action runs only when AdHelper calls that listener. Unlisted ids return without requesting
     * an ad. A direct call bypasses the debounce.
     */
    public void pressedOnClick(View v) {

         AdHelper.AdCloseListener closeListener;

         switch (v.getId()) {

             // txt, gifImageView1 and cardNative all use the "qurekalink2" key; gifImageView2 uses
             // "qurekalink1" and imgBottombar uses "qurekalink".
             case R.id.txt:
                 closeListener = new AdHelper.AdCloseListener() {
                     @Override
                     public void onAdClosed(boolean wasClicked) {
                         String url = "";
                         Intent intent = new Intent("android.intent.action.VIEW");
                         IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                         intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(CricketActivity.this, R.color.colorPrimary));
                         intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                         // Restricting the intent to the Chrome package makes the launch throw,
                         // rather than pick another browser, when Chrome cannot take it.
                         intent.setPackage("com.android.chrome");
                         IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", url, intent);
                         try {
                             startActivity(intent, null);
                         } catch (ActivityNotFoundException e) {
                             e.printStackTrace();
                         }
                     }
                 };
                 break;
             case R.id.gifImageView1:
                 closeListener = new AdHelper.AdCloseListener() {
                     @Override
                     public void onAdClosed(boolean wasClicked) {
                         String url = "";
                         Intent intent = new Intent("android.intent.action.VIEW");
                         IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                         intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(CricketActivity.this, R.color.colorPrimary));
                         intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                         intent.setPackage("com.android.chrome");
                         IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", url, intent);
                         try {
                             startActivity(intent, null);
                         } catch (ActivityNotFoundException e) {
                             e.printStackTrace();
                         }
                     }
                 };
                 break;

             case R.id.gifImageView2:
                 closeListener = new AdHelper.AdCloseListener() {
                     @Override
                     public void onAdClosed(boolean wasClicked) {
                         String url = "";
                         Intent intent = new Intent("android.intent.action.VIEW");
                         IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                         intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(CricketActivity.this, R.color.colorPrimary));
                         intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                         intent.setPackage("com.android.chrome");
                         IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", url, intent);
                         try {
                             startActivity(intent, null);
                         } catch (ActivityNotFoundException e) {
                             e.printStackTrace();
                         }
                     }
                 };
                 break;
             case R.id.imgBottombar:
                 closeListener = new AdHelper.AdCloseListener() {
                     @Override
                     public void onAdClosed(boolean wasClicked) {
                         String url = "";
                         Intent intent = new Intent("android.intent.action.VIEW");
                         IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                         intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(CricketActivity.this, R.color.colorPrimary));
                         intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                         intent.setPackage("com.android.chrome");
                         IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", url, intent);
                         try {
                             startActivity(intent, null);
                         } catch (ActivityNotFoundException e) {
                             e.printStackTrace();
                         }
                     }
                 };
                 break;

             case R.id.cardNative:
                 closeListener = new AdHelper.AdCloseListener() {
                     @Override
                     public void onAdClosed(boolean wasClicked) {
                         String url = "";
                         Intent intent = new Intent("android.intent.action.VIEW");
                         IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                         intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(CricketActivity.this, R.color.colorPrimary));
                         intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                         intent.setPackage("com.android.chrome");
                         IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", url, intent);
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
        // This line is reached only with closeListener assigned, because default returns earlier.
        AdHelper.showInterstitial(this, closeListener);
    }}
