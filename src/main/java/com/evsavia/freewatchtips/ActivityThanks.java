/*
 * Shows a closing screen whose content depends on the stored "isNative" preference: either a
 * native ad container filled through AdHelper or a tappable card. Tapping the card first shows an
 * interstitial, and only when that ad reports closed does it build a VIEW intent for the
 * com.android.chrome package, with its URI taken from the "qurekalink" preference. Back presses do
 * nothing, so the yes button, which calls finishAffinity, is the screen's way out.
 */
package com.evsavia.freewatchtips;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.evsavia.freewatchtips.adutils.Guide_AppClass;

import base.helper.intent.util.IntentHelper;
import base.support.core.ColorUtils;
import base.support.core.ads.AdHelper;

public class ActivityThanks extends AppCompatActivity {

    public LinearLayout adsLayout, nativeAdFullLayout;
    public LinearLayout adsContainer;
    public NativeAdLayout fbAdPlaceholder;

    public Button yesButton;
    public CardView nativeCard;

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);

        //////////////////////////////////   ADS LAYOUT / ADS SHOWING PLACEHOLDER /////////////
        adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);

        // nativeAdFullLayout and adsLayout are handed to AdHelper.loadNativeAd, while adsContainer
        // below is the outer view whose visibility gets toggled.
        nativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsContainer = (LinearLayout) findViewById(R.id.ll_ads);

        fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

        nativeCard = findViewById(R.id.cardNative);

        //////////////////////////////// SET ADS /////////////////////////////
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            // When the stored value is neither "True" nor "False" (the empty default included), no
            // branch runs and every view keeps the visibility set in the layout.
            nativeCard.setVisibility(View.GONE);
            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

            if(AdHelper.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullLayout, adsLayout, fbAdPlaceholder,0);
            }else {
                adsContainer.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {

            // The card takes the ad's place when native ads are off, so the ad container is
            // hidden.
            nativeCard.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);

        }

        nativeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The link opens inside onAdClosed, so it waits for the interstitial to be
                // dismissed; the clicked flag is not used.
                AdHelper.showInterstitial(ActivityThanks.this, new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean clicked) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // IntentHelper adds a null session extra, which together with the toolbar
                        // colour from colorPrimary below sets the intent up as a Custom Tabs
                        // launch.
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(ActivityThanks.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Pinning the package means only that browser can take the intent; if it
                        // is absent, startActivity throws ActivityNotFoundException, which is
                        // caught and only logged.
                        intent.setPackage("com.android.chrome");
                        // The data URI comes from the "qurekalink" preference, with an empty
                        // default when the key is missing.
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

        yesButton = (Button) findViewById(R.id.btn_yes);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, not just this screen.
                finishAffinity();
            }
        });
    }
}
