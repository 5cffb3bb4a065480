/*
 * Screen that, in onCreate, binds two native ad slots, two promo cards, two animated images and
 * two category rows from activity_movies, then uses the stored isNative preference to show either
 * the ad slots or the promo cards. Every tap goes through onClick, which drops taps that come
 * within two seconds of the last accepted one and then calls pressedOnClick. pressedOnClick builds
 * a callback for the tapped view and hands it to AdHelper.showInterstitial. That callback either
 * opens a page whose address comes from a preference key, as a custom tab in the
 * com.android.chrome package, or starts BollyActivity or HollyActivity. Back presses are routed
 * through AdHelper.showExitAd, whose callback finishes the screen.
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

public class MoviesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One static, mutable value shared by every instance of this screen; onCreate reads it when it
     * builds the StatusBarTinter.
     */
    public static int accentColor = Color.parseColor("#D81B60");
    /**
     * The unsuffixed views and the 1-suffixed views form two parallel ad slots; in each slot the
     * ll_ads wrapper's visibility is toggled and the other two views are passed to
     * AdHelper.loadNativeAd, while hollyLayout and bollyLayout are the two clickable category
     * rows.
     */
    public LinearLayout adsContainer, nativeAdFullView, adsLayout, hollyLayout, adsContainer1, nativeAdFullView1, adsLayout1, bollyLayout;
    /**
     * Native ad layouts from the com.facebook.ads library, one per slot, passed as the fourth
     * argument of loadNativeAd.
     */
    public NativeAdLayout fbAdPlaceholder, fbAdPlaceholder1;
    public GifImageView firstGifImage, secondGifImage;
    /**
     * Promo cards that are shown in place of the ad slots when isNative is False and hidden when
     * it is True.
     */
    public CardView nativeCard, nativeCard1;
    /**
     * Time of the last accepted tap, in SystemClock.elapsedRealtime milliseconds; because it
     * starts at 0, the first tap is accepted unless the device has been up for less than two
     * seconds.
     */
    public long lastClickTime = 0;

    @Override
    public void onBackPressed() {

        // The screen finishes only inside this callback and super.onBackPressed is not called, so
        // the back key leaves the screen only when AdHelper invokes onAdClosed; the adshown flag
        // is ignored.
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
            // Example: a tap accepted at 10000 ms sets lastClickTime to 10000, and a tap at 11500
            // gives 1500 and is dropped here without updating the stamp. A later tap at 12000
            // gives 2000, which is not below 2000, so it goes through.
            return;
        }
        // The stamp is set before dispatching, so the two-second window counts from this tap even
        // when pressedOnClick returns early for an unknown view.
        lastClickTime = SystemClock.elapsedRealtime();

        pressedOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below; otherwise the lookups come
        // back empty and the setOnClickListener calls fail.
        setContentView(R.layout.activity_movies);
        adsContainer = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsLayout = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

        adsContainer1 = findViewById(R.id.lnr_ads1);
        nativeAdFullView1 = findViewById(R.id.ll_nativeadfullview1);
        adsLayout1 = findViewById(R.id.ll_ads1);
        fbAdPlaceholder1 = findViewById(R.id.fb_fl_adplaceholder1);

        nativeCard = findViewById(R.id.cardNative);
        // Both cards get the listener before their visibility is decided, so whichever views end
        // up visible are already wired to onClick.
        nativeCard.setOnClickListener(this);
        nativeCard1 = findViewById(R.id.cardNative1);
        nativeCard1.setOnClickListener(this);

        // The comparison ignores case, so True or TRUE both select native ads; a value that is
        // neither true nor false in any case leaves every view at the visibility declared in the
        // layout.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            nativeCard1.setVisibility(View.GONE);

            // When ads are disabled, the wrapper is set to GONE so the empty slot takes no space.
            if (AdHelper.adsEnabled) {
                adsLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView, adsContainer, fbAdPlaceholder, 0);
            } else {
                adsLayout.setVisibility(View.GONE);
            }
            // The second slot repeats the same check with its own views, so each slot is filled by
            // its own loadNativeAd call.
            if (AdHelper.adsEnabled) {
                adsLayout1.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView1, adsContainer1, fbAdPlaceholder1, 0);

            } else {
                adsLayout1.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            // In promo mode the two cards replace both ad slots, and no ad load is requested.
            nativeCard.setVisibility(View.VISIBLE);
            nativeCard1.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            adsLayout1.setVisibility(View.GONE);
        }

        // The tinter is created only for its side effect with the shared accentColor; the instance
        // is not stored.
        new StatusBarTinter(this, accentColor);
        // These four views are wired after the ad setup and outside both branches, so they are
        // clickable whatever isNative holds.
        firstGifImage = findViewById(R.id.gifImageView1);
        firstGifImage.setOnClickListener(this);
        secondGifImage = findViewById(R.id.gifImageView2);
        secondGifImage.setOnClickListener(this);
        bollyLayout = findViewById(R.id.click_bolly);
        bollyLayout.setOnClickListener(this);
        hollyLayout = findViewById(R.id.click_holly);
        hollyLayout.setOnClickListener(this);
    }

    /**
     * Picks the action to run once the interstitial closes. Unknown ids return early, so
     * showInterstitial never gets a null listener.
     */
    public void pressedOnClick(View paramView) {

        // Each case below only builds the action; nothing in it runs until AdHelper invokes the
        // listener.
        AdHelper.AdCloseListener adClose = null;

        switch (paramView.getId()) {
            case R.id.cardNative:
                adClose = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean objectadshown) {
                        // The intent is built inside the callback, so the link preference is read
                        // when the callback runs, not when the view was tapped.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String str = "android.support.customtabs.extra.SESSION";
                        // Under the custom tabs protocol, the presence of the SESSION extra marks
                        // this VIEW intent as a custom tab request; IntentHelper adds it with a
                        // null value.
                        IntentHelper.putSessionExtra(str, null, intent);
                        // The tab toolbar takes the app's colorPrimary, resolved against this
                        // activity.
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MoviesActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Pinning the package means the intent resolves only to that browser
                        // package.
                        intent.setPackage("com.android.chrome");
                        // The page address is read through IntentHelper from the qurekalink2 key;
                        // cardNative and gifImageView1 use this key, and cardNative1 and
                        // gifImageView2 use qurekalink.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", intent);
                        // If the pinned package cannot handle the intent,
                        // ActivityNotFoundException is only logged, so the user stays on this
                        // screen with nothing visible happening.
                        try {
                            // The null second argument means no launch options bundle is passed.
                            MoviesActivity.this.startActivity(intent, null);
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
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MoviesActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // This is the same custom tab as in the cardNative case, but the address
                        // comes from the qurekalink key.
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        try {
                            MoviesActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            // The category rows open in-app screens instead of a browser tab, but they still go
            // through the interstitial.
            case R.id.click_bolly:
                adClose = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean objectadshown) {
                        // Starts BollyActivity with no extras.
                        Intent intent = new Intent(MoviesActivity.this, BollyActivity.class);
                        startActivity(intent);
                    }
                };
                break;

            case R.id.click_holly:
                adClose = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean objectadshown) {
                        // Starts HollyActivity with no extras; the two category rows differ only
                        // in the target class.
                        Intent intent = new Intent(MoviesActivity.this, HollyActivity.class);
                        startActivity(intent);
                    }
                };
                break;

            // Same action as cardNative: a custom tab to the address under qurekalink2.
            case R.id.gifImageView1:
                adClose = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean objectadshown) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String str = "android.support.customtabs.extra.SESSION";
                        IntentHelper.putSessionExtra(str, null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MoviesActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", intent);
                        try {
                            MoviesActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            // Same action as cardNative1: a custom tab to the address under qurekalink.
            case R.id.gifImageView2:
                adClose = new AdHelper.AdCloseListener() {
                    @Override
                    public void onAdClosed(boolean objectadshown) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        String str = "android.support.customtabs.extra.SESSION";
                        IntentHelper.putSessionExtra(str, null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MoviesActivity.this, R.color.colorPrimary));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
                        try {
                            MoviesActivity.this.startActivity(intent, null);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                };
                break;

            default:
                return;
        }
        // This line is reached only after a case has set adClose; the chosen action is handed off
        // here and runs whenever AdHelper invokes it.
        AdHelper.showInterstitial(this, adClose);
    }
}
