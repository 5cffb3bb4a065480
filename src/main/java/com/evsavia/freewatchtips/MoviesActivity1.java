/*
 * Screen built from activity_movies1 whose onCreate shows either two native ad slots or two promo
 * cards, depending on the stored isNative preference, and then wires two animated images and two
 * rows to onClick. onClick drops taps that come within two seconds of the last accepted one and
 * forwards the rest to pressedOnClick. For most views, pressedOnClick builds a callback and passes
 * it to AdHelper.showInterstitial. The callbacks either open a page whose address comes from a
 * preference key, as a custom tab in the com.android.chrome package, or start HollywoodActivity
 * with an integer VALUE extra; the click_holly row instead starts HollywoodActivity at once. Back
 * presses go through AdHelper.showExitAd, whose callback finishes the screen.
 */
package com.evsavia.freewatchtips;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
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

public class MoviesActivity1 extends AppCompatActivity implements View.OnClickListener {

    /**
     * A static value shared by every instance and read once per onCreate, when the StatusBarTinter
     * is built.
     */
    public static int accentColor = Color.parseColor("#D81B60");
    /**
     * There are two ad slots, unsuffixed and 1-suffixed; in each, the ll_ads wrapper is shown or
     * hidden and the other two views go to loadNativeAd, while bollyLayout and hollyLayout are the
     * two rows that open HollywoodActivity.
     */
    public LinearLayout adsContainer, nativeAdFullView, adsLayout, hollyLayout, adsContainer1, nativeAdFullView1, adsLayout1, bollyLayout;
    /**
     * One com.facebook.ads layout per slot, passed as the fourth argument of loadNativeAd.
     */
    public NativeAdLayout fbAdPlaceholder, fbAdPlaceholder1;
    public GifImageView firstGifImage, secondGifImage;
    /**
     * Promo cards shown only when isNative is False; in that mode they take the place of the ad
     * slots.
     */
    public CardView nativeCard, nativeCard1;
    /**
     * Time of the last accepted tap in SystemClock.elapsedRealtime milliseconds; dropped taps
     * leave it unchanged.
     */
    public long lastClickTime = 0;

    @Override
    public void onBackPressed() {

        // No super.onBackPressed call: the screen closes only through finish in this callback, so
        // leaving depends on AdHelper invoking onAdClosed.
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
            // Example: after a tap accepted at 5000 ms, a tap at 6999 gives 1999 and returns here,
            // while a tap at 7000 gives 2000 and is accepted.
            return;
        }
        // The stamp is set before dispatch, so even the direct click_holly launch and unknown
        // views restart the two-second window.
        lastClickTime = SystemClock.elapsedRealtime();

        pressedOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must be set before the lookups below, or they return nothing and the
        // listener calls fail.
        setContentView(R.layout.activity_movies1);
        adsContainer = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsLayout = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

        adsContainer1 = findViewById(R.id.lnr_ads1);
        nativeAdFullView1 = findViewById(R.id.ll_nativeadfullview1);
        adsLayout1 = findViewById(R.id.ll_ads1);
        fbAdPlaceholder1 = findViewById(R.id.fb_fl_adplaceholder1);
        nativeCard = (CardView) findViewById(R.id.cardNative);
        nativeCard.setOnClickListener(this);
        nativeCard1 = (CardView) findViewById(R.id.cardNative1);
        nativeCard1.setOnClickListener(this);
        // The comparison ignores case, and a value matching neither True nor False leaves every
        // view as declared in activity_movies1.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            nativeCard1.setVisibility(View.GONE);

            // adsEnabled is checked separately for each slot; when it is false, the wrapper is
            // collapsed with GONE.
            if (AdHelper.adsEnabled) {
                adsLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView, adsContainer, fbAdPlaceholder, 0);
            } else {
                adsLayout.setVisibility(View.GONE);
            }
            // The second slot loads with its own container and placeholder, independently of the
            // first.
            if (AdHelper.adsEnabled) {
                adsLayout1.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView1, adsContainer1, fbAdPlaceholder1, 0);

            } else {
                adsLayout1.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            // Promo mode shows the cards and hides both ad wrappers, without any ad load.
            nativeCard.setVisibility(View.VISIBLE);
            nativeCard1.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            adsLayout1.setVisibility(View.GONE);
        }

        // Built for its side effect only; the instance is discarded.
        new StatusBarTinter(this, accentColor);
        // The images and rows are wired outside the isNative branches, so they respond in every
        // mode.
        firstGifImage = (GifImageView) findViewById(R.id.gifImageView1);
        firstGifImage.setOnClickListener(this);
        secondGifImage = (GifImageView) findViewById(R.id.gifImageView2);
        secondGifImage.setOnClickListener(this);
        bollyLayout = (LinearLayout) findViewById(R.id.click_bolly);
        bollyLayout.setOnClickListener(this);
        hollyLayout = (LinearLayout) findViewById(R.id.click_holly);
        hollyLayout.setOnClickListener(this);
    }

    /**
     * Picks the action to run after the interstitial. Unknown ids and click_holly return before
     * showInterstitial, so that call never gets a null listener.
     */
    public void pressedOnClick(View paramView) {

        // The cases only create the deferred action; AdHelper decides when it runs.
        AdHelper.AdCloseListener adClose = null;

        switch (paramView.getId()) {
            case R.id.cardNative:
                adClose = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean objectadshown) {
                        // The intent is assembled inside the callback, so the address preference
                        // is read at callback time.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String str = "android.support.customtabs.extra.SESSION";
                        // The SESSION extra, added with a null value through IntentHelper, marks
                        // the VIEW intent as a custom tab request.
                        IntentHelper.putSessionExtra(str, null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MoviesActivity1.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // The intent can resolve only to this browser package; if it is
                        // unavailable, the launch below throws and the failure is only logged.
                        intent.setPackage("com.android.chrome");
                        // The address key is qurekalink2 here and for gifImageView1, qurekalink
                        // for cardNative1, and qurekalink1 for gifImageView2.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", intent);
                        try {
                            // The null options bundle means default launch behavior.
                            MoviesActivity1.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            case R.id.cardNative1:
                adClose = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean objectadshown) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String str = "android.support.customtabs.extra.SESSION";
                        IntentHelper.putSessionExtra(str, null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MoviesActivity1.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // Same custom tab as for cardNative, but the address is read from
                        // qurekalink.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        try {
                            MoviesActivity1.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            case R.id.click_bolly:
                adClose = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean objectadshown) {
                        // Both rows open HollywoodActivity and differ only in the VALUE extra: 1
                        // here, after the interstitial, and 2 for click_holly, with no
                        // interstitial.
                        Intent intent = new Intent(MoviesActivity1.this, HollywoodActivity.class);
                        intent.putExtra("VALUE", 1);
                        startActivity(intent);
                    }
                };
                break;

            case R.id.click_holly: {
                // opened directly, without an interstitial
                Intent intent = new Intent(this, HollywoodActivity.class);
                // VALUE 2 tells this launch apart from the click_bolly launch, which sends 1.
                intent.putExtra("VALUE", 2);
                startActivity(intent);
                // Returning here skips showInterstitial and leaves adClose unused; the debounce in
                // onClick still applies to this row.
                return;
            }

            // Same action as cardNative: a custom tab to the address under qurekalink2.
            case R.id.gifImageView1:
                adClose = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean objectadshown) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String str = "android.support.customtabs.extra.SESSION";
                        IntentHelper.putSessionExtra(str, null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MoviesActivity1.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", intent);
                        try {
                            MoviesActivity1.this.startActivity(intent, null);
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
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MoviesActivity1.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // gifImageView2 is the only view here that reads qurekalink1.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink1", "", intent);
                        try {
                            MoviesActivity1.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            default:
                return;
        }
        // This line is reached for every case except click_holly and unknown ids, each of which
        // has already set adClose.
        AdHelper.showInterstitial(this, adClose);
    }
}
