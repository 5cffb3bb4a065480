/*
 * Runs the app's home screen: it fills two ad slots or shows two fallback cards, depending on a
 * stored flag, and then turns every tap into an interstitial ad followed by the tapped
 * destination. onCreate reads the shared preferences in Guide_AppClass and the static
 * AdHelper.adsEnabled flag to decide which slots are visible, then registers this activity as the
 * click listener for every button. Each tap goes through onClick, which drops repeats inside two
 * seconds, and then through pressedOnClick. That method either calls openQurekaLink or builds an
 * AdHelper.AdCloseListener whose onAdClosed starts the next screen or a browser URL after
 * AdHelper.showInterstitial finishes.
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

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.evsavia.freewatchtips.adutils.Guide_AppClass;

import androidx.appcompat.app.AppCompatActivity;

import base.support.core.ColorUtils;
import shared.app.common.QurekaLinkListener;
import base.support.core.ads.AdHelper;
import base.support.core.ads.StatusBarTinter;

import pl.droidsonroids.gif.GifImageView;

/**
 * One listener instance serves every clickable view, so routing in pressedOnClick depends only on
 * the view id.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Handed to StatusBarTinter at the end of onCreate; because it is static, every instance of
     * this screen shares one value.
     */
    public static int accentColor = Color.parseColor("#D81B60");

    public LinearLayout adsContainer;
    public LinearLayout nativeAdFullView;
    public NativeAdLayout nativeAdPlaceholder;
    public LinearLayout adsContainer1;
    public LinearLayout nativeAdFullView1;
    public LinearLayout adsContainer2;
    public NativeAdLayout nativeAdPlaceholder1;

    public LinearLayout adsContainerMain;

    public GifImageView gifButton1;
    public GifImageView gifButton2;

    public CardView cardNative;
    public CardView cardNative1;
    public LinearLayout clickMovie;

    public LinearLayout clickWebseries;

    public LinearLayout clickCricket;
    public LinearLayout clickNews;
    public LinearLayout clickWwe;


    public ImageView btnQureka1;
    public ImageView btnQureka2;
    public LinearLayout clickHolly;
    public ImageView btnQureka3;

    public LinearLayout clickWwe1;
    public LinearLayout clickWwe2;
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds; zero lets the first tap
     * through unless it comes within two seconds of device boot.
     */
    public long lastClickTime = 0;

    @Override
    public void onBackPressed() {
        // The activity finishes only from the ad's close callback, so back does nothing visible
        // until AdHelper calls onAdClosed; the isExitConfirmed flag is not consulted.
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
        // Updated only for accepted clicks. Taps at 10000 ms and 11500 ms leave it at 10000 (the
        // gap of 1500 is under 2000), so a third tap at 12000 ms goes through.
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(view);
    }
    /**
     * Maps a view id to an action; every path that reaches the end of the switch shows an
     * interstitial first and performs the action in the listener's onAdClosed.
     */
    public void pressedOnClick(View view) {
        AdHelper.AdCloseListener adCloseListener = null;
        int id = view.getId();
        // btn_qureka1 and btn_qureka3 are handled before the switch and both fall to
        // openQurekaLink in the else branch.
        if (id != R.id.btn_qureka1 && id != R.id.btn_qureka3) {
            switch (id) {
                // Ids not listed here return without showing any ad.
                default:
                    return;
                case R.id.cardNative:
                    openQurekaLink();
                    return;
                case R.id.btn_qureka2:
                case R.id.cardNative1:
                    // Both ids share one branch; the action after the ad is left entirely to
                    // QurekaLinkListener.
                    AdHelper.showInterstitial(this, new QurekaLinkListener(this));
                    return;
                case R.id.click_cricket:
                    // Each navigation case only builds the listener and breaks; the Intent is not
                    // started until the interstitial reports it has closed.
                    adCloseListener = new AdHelper.AdCloseListener() {
                        @Override
                        public void onAdClosed(boolean isExitConfirmed) {
                            startActivity(new Intent(StartActivity.this, Channel_list.class));
                        }
                    };
                    break;
                case R.id.click_holly:
                    adCloseListener = new AdHelper.AdCloseListener() {
                        @Override
                        public void onAdClosed(boolean isExitConfirmed) {
                            startActivity(new Intent(StartActivity.this, MoviesActivity1.class));
                        }
                    };
                    break;
                case R.id.click_movie:
                    adCloseListener = new AdHelper.AdCloseListener() {
                        @Override
                        public void onAdClosed(boolean isExitConfirmed) {
                            startActivity(new Intent(StartActivity.this, MoviesActivity.class));
                        }
                    };
                    break;
                case R.id.click_news:
                    adCloseListener = new AdHelper.AdCloseListener() {
                        @Override
                        public void onAdClosed(boolean isExitConfirmed) {
                            startActivity(new Intent(StartActivity.this, SportActivity.class));
                        }
                    };
                    break;
                case R.id.click_webseries:
                    adCloseListener = new AdHelper.AdCloseListener() {
                        @Override
                        public void onAdClosed(boolean isExitConfirmed) {
                            startActivity(new Intent(StartActivity.this, WebseriesActivity.class));
                        }
                    };
                    break;

                case R.id.click_wwe:
                    adCloseListener = new AdHelper.AdCloseListener() {
                        @Override
                        public void onAdClosed(boolean isExitConfirmed) {
                            startActivity(new Intent(StartActivity.this, WWeActivity.class));
                        }
                    };

                    break;

                case R.id.click_wwe1:

                    adCloseListener = new AdHelper.AdCloseListener() {
                        @Override
                        public void onAdClosed(boolean isExitConfirmed) {
                            startActivity(new Intent(StartActivity.this, RcActivity.class));
                        }
                    };


                    break;
                case R.id.click_wwe2:

                    adCloseListener = new AdHelper.AdCloseListener() {
                        @Override
                        public void onAdClosed(boolean isExitConfirmed) {
                            startActivity(new Intent(StartActivity.this, SHActivity.class));
                        }
                    };

                    break;
                case R.id.gifImageView1:
                    adCloseListener = new AdHelper.AdCloseListener() {
                        // Opens the stored qurekalink2 URL, the same key openQurekaLink reads, but
                        // only ActivityNotFoundException is caught here.
                        public void onAdClosed(boolean isExitConfirmed) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Bundle extras = new Bundle();
                            // A session extra, even with a null binder, is what the Custom Tabs
                            // protocol uses to open the URL as a custom tab rather than a plain
                            // browser view.
                            extras.putBinder("android.support.customtabs.extra.SESSION", null);
                            intent.putExtras(extras);
                            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(StartActivity.this, R.color.colorPrimary));
                            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                            // Restricting the Intent to the com.android.chrome package means
                            // startActivity throws ActivityNotFoundException when that package is
                            // missing, instead of offering another browser.
                            intent.setPackage("com.android.chrome");
                            SharedPreferences preferences = Guide_AppClass.preferences;
                            // The link is read from preferences when the ad closes, not when the
                            // button is tapped, so a value stored in between is the one used.
                            intent.setData(Uri.parse(preferences.getString("qurekalink2", "")));
                            try {
                                startActivity(intent, null);
                            } catch (ActivityNotFoundException e) {
                                // A failed launch is only logged; the user stays on this screen.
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
                            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(StartActivity.this, R.color.colorPrimary));
                            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                            intent.setPackage("com.android.chrome");
                            SharedPreferences preferences = Guide_AppClass.preferences;
                            // Same launch as the gifImageView1 case but reads the qurekalink key
                            // instead.
                            intent.setData(Uri.parse(preferences.getString("qurekalink", "")));
                            try {
                                startActivity(intent, null);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    break;
            }
            // Reached only from a case that broke out of the switch, each of which assigned a
            // listener.
            AdHelper.showInterstitial(this, adCloseListener);
            return;

        } else{
            openQurekaLink();
            return;
        }
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before any findViewById call, since all lookups below search this layout.
        setContentView(R.layout.activity_start);

        this.adsContainerMain = (LinearLayout) findViewById(R.id.lnr_ads);
        this.nativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        this.adsContainer = (LinearLayout) findViewById(R.id.ll_ads);
        this.nativeAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
        this.adsContainer1 = (LinearLayout) findViewById(R.id.lnr_ads1);
        this.nativeAdFullView1 = (LinearLayout) findViewById(R.id.ll_nativeadfullview1);
        this.adsContainer2 = (LinearLayout) findViewById(R.id.ll_ads1);
        this.nativeAdPlaceholder1 = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder1);
        this.cardNative = (CardView) findViewById(R.id.cardNative);
        this.cardNative.setOnClickListener(this);
        this.cardNative1 = (CardView) findViewById(R.id.cardNative1);
        this.cardNative1.setOnClickListener(this);

        SharedPreferences preferences = Guide_AppClass.preferences;
        // The isNative value is matched without case. "True" hides both fallback cards and fills
        // the ad slots; "False" shows the cards and hides the slots; any other value, including a
        // missing key, touches neither group.
        if (preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            this.cardNative.setVisibility(View.GONE);
            this.cardNative1.setVisibility(View.GONE);
            // When ads are disabled the slot is hidden, so no empty container is left on screen.
            if (AdHelper.adsEnabled) {
                this.adsContainer.setVisibility(View.VISIBLE);
                // Each slot passes its own full view, container and placeholder, so the two loads
                // fill separate areas.
                AdHelper.loadNativeAd(this, this.nativeAdFullView, this.adsContainerMain, this.nativeAdPlaceholder, 0);
            } else {
                this.adsContainer.setVisibility(View.GONE);
            }
            if (AdHelper.adsEnabled) {
                this.adsContainer2.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, this.nativeAdFullView1, this.adsContainer1, this.nativeAdPlaceholder1, 0);
            } else {
                this.adsContainer2.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            this.cardNative.setVisibility(View.VISIBLE);
            this.cardNative1.setVisibility(View.VISIBLE);
            this.adsContainer.setVisibility(View.GONE);
            this.adsContainer2.setVisibility(View.GONE);
        }
        // Tints the status bar with the shared accent color.
        new StatusBarTinter(this, accentColor);
        this.btnQureka1 = (ImageView) findViewById(R.id.btn_qureka1);
        // Every button registers this activity, so all of them pass through the two-second guard
        // in onClick.
        this.btnQureka1.setOnClickListener(this);

        this.btnQureka2 = (ImageView) findViewById(R.id.btn_qureka2);
        this.btnQureka2.setOnClickListener(this);

        this.btnQureka3 = (ImageView) findViewById(R.id.btn_qureka3);
        this.btnQureka3.setOnClickListener(this);


        this.clickCricket = (LinearLayout) findViewById(R.id.click_cricket);
        this.clickCricket.setOnClickListener(this);
        this.clickNews = (LinearLayout) findViewById(R.id.click_news);
        this.clickNews.setOnClickListener(this);
        this.clickMovie = (LinearLayout) findViewById(R.id.click_movie);
        this.clickMovie.setOnClickListener(this);
        this.clickWebseries = (LinearLayout) findViewById(R.id.click_webseries);
        this.clickWebseries.setOnClickListener(this);
        this.clickHolly = (LinearLayout) findViewById(R.id.click_holly);
        this.clickHolly.setOnClickListener(this);
        this.clickWwe = (LinearLayout) findViewById(R.id.click_wwe);
        this.clickWwe.setOnClickListener(this);

        this.clickWwe1 = (LinearLayout) findViewById(R.id.click_wwe1);
        this.clickWwe1.setOnClickListener(this);

        this.clickWwe2 = (LinearLayout) findViewById(R.id.click_wwe2);
        this.clickWwe2.setOnClickListener(this);

        this.gifButton1 = (GifImageView) findViewById(R.id.gifImageView1);
        this.gifButton1.setOnClickListener(this);
        this.gifButton2 = (GifImageView) findViewById(R.id.gifImageView2);
        this.gifButton2.setOnClickListener(this);
    }

    /**
     * Shows an interstitial, then opens the stored qurekalink2 URL as a Chrome custom tab with the
     * app's primary color on the toolbar.
     */
    public void openQurekaLink() {
        AdHelper.showInterstitial(this, new AdHelper.AdCloseListener() {
            @Override
            public void onAdClosed(boolean isExitConfirmed) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(StartActivity.this, R.color.colorPrimary));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    SharedPreferences preferences = Guide_AppClass.preferences;
                    intent.setData(Uri.parse(preferences.getString("qurekalink2", "")));
                    startActivity(intent, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
