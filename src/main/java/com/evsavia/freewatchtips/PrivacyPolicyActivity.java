/*
 * Shows the contents of the privacy_policy.txt asset, using the same "isNative" switch as the
 * other screens to choose between loaded ads and two promo views. Here the promo taps use
 * anonymous listeners with no debounce. Each calls showInterstitial and builds the
 * preference-linked browser intent once the ad closes. The on-screen back arrow and the system
 * back both go through showExitAd, which finishes the activity from its close callback.
 */
package com.evsavia.freewatchtips;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import java.io.IOException;
import java.io.InputStream;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public static int accentColor = Color.parseColor("#D81B60");

    public LinearLayout adsLayout;
    public LinearLayout nativeAdFullView;
    public LinearLayout adsContainer;
    public NativeAdLayout fbAdPlaceholder;

    public LinearLayout bannerAdsLayout;
    public LinearLayout bannerNativeAdFullView;
    public LinearLayout bannerAdsContainer;
    public MoPubView mopubAdView;

    /**
     * Promo views; their click listeners are attached after the asset text is loaded.
     */
    public CardView nativeCard;
    public ImageView bottomBarImage;

    /**
     * Receives the whole asset text in one setText call.
     */
    public TextView contentText;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);
        nativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsContainer = (LinearLayout) findViewById(R.id.ll_ads);
        fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

        bannerAdsLayout = (LinearLayout) findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsContainer = (LinearLayout) findViewById(R.id.ll_adsBanner);
        mopubAdView = (MoPubView) findViewById(R.id.mopubAdview);

        nativeCard = (CardView) findViewById(R.id.cardNative);
        bottomBarImage = (ImageView) findViewById(R.id.imgBottombar);

        // A key that is missing or holds neither value leaves all views as the layout defines
        // them, with no ad request.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);

            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

            if(AdHelper.adsEnabled){
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(PrivacyPolicyActivity.this, nativeAdFullView, adsLayout, fbAdPlaceholder, 0);
            }
            else{
                adsContainer.setVisibility(View.GONE);
            }

            // adsEnabled is read again, so the banner follows the same flag as the native ad.
            if(AdHelper.adsEnabled){
                bannerAdsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(PrivacyPolicyActivity.this, bannerNativeAdFullView, bannerAdsLayout, mopubAdView);
            }
            else{
                bannerAdsContainer.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard.setVisibility(View.VISIBLE);
            bottomBarImage.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            bannerAdsContainer.setVisibility(View.GONE);
        }

        // Created only for its constructor's effect; no reference is kept.
        new StatusBarTinter(this, accentColor);

        contentText = (TextView) findViewById(R.id.txtName);
        backButton = (ImageView) findViewById(R.id.imgBack);

        // Stays "" if the asset cannot be opened or read, so the text view is left empty and the
        // screen does not crash.
        String contentString = "";
        // try-with-resources closes the stream on both the normal and the IOException paths.
        try (InputStream stream = getAssets().open("privacy_policy.txt")) {
            // The buffer is sized from available() and filled by one read call whose count is not
            // checked.
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            // Decoded with the platform default charset, which is UTF-8 on Android.
            contentString = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        contentText.setText(contentString);

        // Routing the arrow through onBackPressed makes it show the exit ad exactly as system back
        // does.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // No time check here: each tap calls showInterstitial straight away, and the link uses the
        // "qurekalink2" key.
        nativeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.showInterstitial(PrivacyPolicyActivity.this, new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasContinuePressed) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(PrivacyPolicyActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Restricted to one browser package; if it is missing, the exception is
                        // printed and nothing opens.
                        intent.setPackage("com.android.chrome");
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", intent);
                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // Same flow as the card, but the intent data comes from the "qurekalink" key.
        bottomBarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.showInterstitial(PrivacyPolicyActivity.this, new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasContinuePressed) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(PrivacyPolicyActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Finishing is left to the exit ad's close callback rather than to super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        AdHelper.showExitAd(PrivacyPolicyActivity.this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean wasContinuePressed) {
                PrivacyPolicyActivity.this.finish();
            }
        });
    }
}
