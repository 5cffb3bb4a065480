/*
 * Shows a list of four channel rows plus promotional images and cards. Every tap passes a
 * two-second debounce and then an interstitial ad before anything happens. onCreate binds the
 * views and reads the "isNative" preference from Guide_AppClass to choose between loading two
 * native ads and showing the two static cards. pressedOnClick builds an AdHelper.AdCloseListener
 * for the tapped view and gives it to AdHelper.showInterstitial, so navigation happens only inside
 * that listener. Channel rows open CricketActivity with the channel number in the "JACK" extra,
 * and the other views launch a VIEW intent aimed at the Chrome package.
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

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.evsavia.freewatchtips.adutils.Guide_AppClass;

import androidx.appcompat.app.AppCompatActivity;

import base.helper.intent.util.IntentHelper;
import base.support.core.ColorUtils;
import base.support.core.ads.AdHelper;
import base.support.core.ads.StatusBarTinter;

import pl.droidsonroids.gif.GifImageView;

/**
 * The activity is itself the click listener for every tappable view, so pressedOnClick tells the
 * views apart by id rather than through separate listener objects.
 */
public class Channel_list extends AppCompatActivity implements View.OnClickListener {


    /**
     * There are two parallel sets of native ad views. The fields without a suffix go to the first
     * loadNativeAd call and those ending in 1 go to the second, so the two sets must not be mixed
     * when passed to AdHelper.
     */
    public LinearLayout adsContainer, nativeAdFullView ,adsLayout,adsContainer1, nativeAdFullView1 ,adsLayout1;
    public NativeAdLayout fbAdPlaceholder ,fbAdPlaceholder1;
    /**
     * The timestamp is shared by every listened view, so an accepted tap on one view also blocks
     * taps on all the others for the next two seconds.
     */
    public long lastClickTime = 0;

    public ImageView qurekaButton;
    public CardView nativeCard,nativeCardSecond;
    public LinearLayout channel1Layout;
    public LinearLayout channel2Layout;
    public LinearLayout channel3Layout;
    public LinearLayout channel4Layout;
    public GifImageView gifImage1;
    public GifImageView gifImage2;
    /**
     * The field is static and public, so one value serves every instance of this activity. It is
     * handed to StatusBarTinter after the ad setup in onCreate.
     */
    public static int accentColor = Color.parseColor("#D81B60");
    @Override
    public void onBackPressed() {
        AdHelper.showExitAd(Channel_list.this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean clicked) {
                finish();
            }
        });
    }

    /**
     * Drops any tap that arrives less than 2000 ms after the last accepted one. Example: after a
     * tap accepted at 10000 ms, a tap at 11500 ms gives 1500 and is ignored, while one at 12000 ms
     * gives 2000, passes and becomes the new baseline. elapsedRealtime keeps counting regardless
     * of wall-clock changes.
     */
    @Override
    public void onClick(View v) {
        // preventing double, using threshold of 2000 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }


        // Only accepted taps move the baseline, so a burst of ignored taps does not stretch the
        // blocking window.
        lastClickTime = SystemClock.elapsedRealtime();

        pressedOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below needs this layout set first; an id missing from
        // activity_channel_list would give null, and the setOnClickListener calls would then
        // throw.
        setContentView(R.layout.activity_channel_list);
        qurekaButton = findViewById(R.id.btn_qureka1);
        channel1Layout = findViewById(R.id.channel1);//1
        channel2Layout = findViewById(R.id.channel2);//2
        channel3Layout = findViewById(R.id.channel3);//3
        channel4Layout = findViewById(R.id.channel4);//4



        adsContainer = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsLayout = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

        adsContainer1 = findViewById(R.id.lnr_ads1);
        nativeAdFullView1 = findViewById(R.id.ll_nativeadfullview1);
        adsLayout1= findViewById(R.id.ll_ads1);
        fbAdPlaceholder1 = findViewById(R.id.fb_fl_adplaceholder1);

        nativeCard = findViewById(R.id.cardNative);
        // The cards get their listeners now even though the preference check below may hide them
        // straight away.
        nativeCard.setOnClickListener(this);

        nativeCardSecond = findViewById(R.id.cardNative1);
        nativeCardSecond.setOnClickListener(this);


        // The key is read with an empty default. Only "True" or "False", in any letter case,
        // selects a branch, so a missing or different value leaves the cards and both ad layouts
        // at their layout-file visibility.
        String nativeSetting = Guide_AppClass.preferences.getString("isNative", "");
        if (nativeSetting.equalsIgnoreCase("True")) {
            //fb
            nativeCard.setVisibility(View.GONE);
            nativeCardSecond.setVisibility(View.GONE);

            // AdHelper.adsEnabled is checked separately for each slot. With isNative true and ads
            // disabled, both cards and both ad layouts end up hidden.
            if (AdHelper.adsEnabled) {
                adsLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView, adsContainer, fbAdPlaceholder, 0);
            } else {
                adsLayout.setVisibility(View.GONE);
            }

            if (AdHelper.adsEnabled) {
                adsLayout1.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView1, adsContainer1, fbAdPlaceholder1, 0);
            } else {
                adsLayout1.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard.setVisibility(View.VISIBLE);
            nativeCardSecond.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            adsLayout1.setVisibility(View.GONE);
            //no ads
        }
        // The tinter instance is not kept; only its construction with this activity and
        // accentColor is relied on.
        new StatusBarTinter(this, accentColor);

        // These listeners are attached after the ad branch, so the GIF images respond to taps
        // whatever isNative holds.
        gifImage1  =findViewById(R.id.gifImageView1);
        gifImage1.setOnClickListener(this);

        gifImage2  =findViewById(R.id.gifImageView2);
        gifImage2.setOnClickListener(this);

        qurekaButton.setOnClickListener(this);
        channel1Layout.setOnClickListener(this);
        channel2Layout.setOnClickListener(this);
        channel3Layout.setOnClickListener(this);
        channel4Layout.setOnClickListener(this);

    }

    /**
     * Chooses a close listener by view id and defers the real action to it, showing an
     * interstitial first. Ids not listed return before any ad is requested. The case labels
     * require R ids that are compile-time constants. A direct call skips the debounce in onClick.
     */
    public void pressedOnClick(View v) {

        AdHelper.AdCloseListener closeListener;

        switch (v.getId()) {
            case R.id.gifImageView1:
                closeListener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasClicked) {
                        String url = "";
                        // The intent carries extras for a session, a toolbar color taken from
                        // R.color.colorPrimary, and instant apps.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(Channel_list.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Pinning the package means the launch fails instead of falling back to
                        // another browser when Chrome is absent or cannot handle it.
                        intent.setPackage("com.android.chrome");
                        // IntentHelper receives the shared preferences, the "qurekalink2" key, the
                        // empty url string and this intent before the launch is attempted.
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
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(Channel_list.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // This uses the "qurekalink" key, which cardNative1 also uses.
                        // gifImageView1, btn_qureka1 and cardNative use "qurekalink2".
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", url, intent);
                        try {
                            startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;
            case R.id.btn_qureka1:
                closeListener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasClicked) {
                        String url = "";
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(Channel_list.this, R.color.colorPrimary));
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
            case R.id.cardNative:
                closeListener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasClicked) {
                        String url = "";
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(Channel_list.this, R.color.colorPrimary));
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
            case R.id.cardNative1:
                closeListener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasClicked) {
                        String url = "";
                        Intent intent = new Intent("android.intent.action.VIEW");
                        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(Channel_list.this, R.color.colorPrimary));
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
            // The channel rows differ only in the number put in the "JACK" extra, 1 through 4.
            // CricketActivity reads it with a default of 0 and sets its title from it.
            case R.id.channel1:
                closeListener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasClicked) {
                        Intent intent = new Intent(Channel_list.this, CricketActivity.class);
                        // Example: tapping channel1 sends JACK=1, which CricketActivity maps to
                        // the first of its title strings.
                        intent.putExtra("JACK", 1);
                        startActivity(intent);
                    }
                };
                break;
            case R.id.channel2:
                closeListener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasClicked) {
                        Intent intent = new Intent(Channel_list.this, CricketActivity.class);
                        intent.putExtra("JACK", 2);
                        startActivity(intent);
                    }
                };
                break;
            case R.id.channel3:
                closeListener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasClicked) {
                        Intent intent = new Intent(Channel_list.this, CricketActivity.class);
                        intent.putExtra("JACK", 3);
                        startActivity(intent);
                    }
                };
                break;
            case R.id.channel4:
                closeListener = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean wasClicked) {
                        Intent intent = new Intent(Channel_list.this, CricketActivity.class);
                        intent.putExtra("JACK", 4);
                        startActivity(intent);
                    }
                };
                break;
            default:
                return;
        }
        // This line runs only when a case has assigned closeListener, because default returns.
        // Every navigation above waits for AdHelper to call the listener back.
        AdHelper.showInterstitial(this, closeListener);
    }
}
