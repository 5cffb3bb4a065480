/*
 * Shows the app's main screen, with start, share and rate buttons plus promotional views that open
 * web links in a Chrome custom tab. As on the home screen, every action runs only inside the close
 * callback of AdHelper.showInterstitial. onCreate sets up two views from the "isNative"
 * preference. The activity layout shows either the card and bottom image or the native and banner
 * ad slots. A reusable exit dialog shows either its own card or a native ad. That dialog is built
 * once in onCreate and shown by onBackPressed. Taps are throttled in onClick and then dispatched
 * by view id in pressedOnClick.
 */
package com.evsavia.freewatchtips;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;
import com.evsavia.freewatchtips.adutils.Guide_AppClass;

import base.helper.intent.util.IntentHelper;
import base.support.core.ColorUtils;
import app.common.tools.ExitDialogCardClickListener;
import app.common.tools.ExitDialogNoClickListener;
import app.common.tools.ExitDialogYesClickListener;
import base.support.core.ads.AdHelper;

import androidx.appcompat.app.AppCompatActivity;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Elapsed-realtime of the last accepted tap. Starting at 0 lets the first tap through once the
     * device has been up 2000 ms or more.
     */
    public long lastClickTime = 0;
    public ImageView bottomBarImage;
    public GifImageView gifImage1;
    public GifImageView gifImage2;
    public Button startButton;
    public Button shareButton;
    public Button rateButton;
    /**
     * Created in onCreate and only shown later, so onBackPressed relies on onCreate having run
     * first. The dialog keeps its views and its loaded ad between shows.
     */
    public Dialog exitDialog;
    public LinearLayout adsLayout;
    public LinearLayout nativeAdFullLayout;
    public LinearLayout adsContainer;
    public NativeAdLayout facebookAdPlaceholder;
    public CardView cardNative;
    public LinearLayout bannerAdsLayout;
    public LinearLayout bannerNativeAdFullLayout;
    public LinearLayout bannerAdsContainer;
    public MoPubView mopubAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);
        this.nativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        this.adsContainer = (LinearLayout) findViewById(R.id.ll_ads);
        this.facebookAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
        this.bannerAdsLayout = (LinearLayout) findViewById(R.id.lnr_adsBanner);
        this.bannerNativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullviewBanner);
        this.bannerAdsContainer = (LinearLayout) findViewById(R.id.ll_adsBanner);
        this.mopubAdView = (MoPubView) findViewById(R.id.mopubAdview);
        this.cardNative = (CardView) findViewById(R.id.cardNative);
        this.bottomBarImage = (ImageView) findViewById(R.id.imgBottombar);
        this.cardNative.setOnClickListener(this);
        this.bottomBarImage.setOnClickListener(this);
        // Only "True" or "False", in any letter case, changes anything. A missing key reads as ""
        // and leaves the layout defaults.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            this.cardNative.setVisibility(View.GONE);
            this.bottomBarImage.setVisibility(View.GONE);
            this.facebookAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            // The native and banner slots are both switched on the same adsEnabled flag, which is
            // read once here during onCreate.
            if (AdHelper.adsEnabled) {
                this.adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, this.nativeAdFullLayout, this.adsLayout, this.facebookAdPlaceholder, 0);
            } else {
                this.adsContainer.setVisibility(View.GONE);
            }
            if (AdHelper.adsEnabled) {
                this.bannerAdsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(this, this.bannerNativeAdFullLayout, this.bannerAdsLayout, this.mopubAdView);
            } else {
                this.bannerAdsContainer.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            this.cardNative.setVisibility(View.VISIBLE);
            this.bottomBarImage.setVisibility(View.VISIBLE);
            this.adsContainer.setVisibility(View.GONE);
            this.bannerAdsContainer.setVisibility(View.GONE);
        }
        this.gifImage1 = (GifImageView) findViewById(R.id.gifImageView1);
        this.gifImage1.setOnClickListener(this);
        this.gifImage2 = (GifImageView) findViewById(R.id.gifImageView2);
        this.gifImage2.setOnClickListener(this);
        this.startButton = (Button) findViewById(R.id.btnStart);
        this.startButton.setOnClickListener(this);
        this.shareButton = (Button) findViewById(R.id.btnShare);
        this.shareButton.setOnClickListener(this);
        this.rateButton = (Button) findViewById(R.id.btnRate);
        this.rateButton.setOnClickListener(this);
        // The dialog is built eagerly, so its ad request starts when the activity is created, not
        // when Back is pressed.
        this.exitDialog = new Dialog(this);
        this.exitDialog.setContentView(R.layout.dialog_exit);
        // A transparent window background leaves only the dialog_exit layout's own drawing
        // visible.
        this.exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // These lookups go through exitDialog, not the activity, because dialog_exit reuses ids
        // such as lnr_ads and cardNative. The activity's findViewById would return the main
        // layout's views instead.
        LinearLayout adsLayout1 = (LinearLayout) this.exitDialog.findViewById(R.id.lnr_ads);
        LinearLayout nativeAdFullLayout1 = (LinearLayout) this.exitDialog.findViewById(R.id.ll_nativeadfullview);
        LinearLayout adsContainer1 = (LinearLayout) this.exitDialog.findViewById(R.id.ll_ads);
        NativeAdLayout facebookAdPlaceholder1 = (NativeAdLayout) this.exitDialog.findViewById(R.id.fb_fl_adplaceholder);
        CardView cardView = (CardView) this.exitDialog.findViewById(R.id.cardNative);
        // The same "isNative" rule as above, applied to the dialog. The dialog has only a native
        // slot and no banner. With "True" and ads disabled, both the card and the ad container are
        // hidden.
        if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("True")) {
            cardView.setVisibility(View.GONE);
            if (AdHelper.adsEnabled) {
                adsContainer1.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullLayout1, adsLayout1, facebookAdPlaceholder1, 0);
            } else {
                adsContainer1.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.preferences.getString("isNative", "").equalsIgnoreCase("False")) {
            cardView.setVisibility(View.VISIBLE);
            adsContainer1.setVisibility(View.GONE);
        }
        // All three dialog listeners receive this activity, so they can act on it when the card,
        // "No" or "Yes" is tapped.
        cardView.setOnClickListener(new ExitDialogCardClickListener(this));
        LinearLayout yesLayout = (LinearLayout) this.exitDialog.findViewById(R.id.llYes);
        ((LinearLayout) this.exitDialog.findViewById(R.id.llNo)).setOnClickListener(new ExitDialogNoClickListener(this));
        yesLayout.setOnClickListener(new ExitDialogYesClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back only shows the exit dialog. Leaving the activity is left to the dialog's own
        // listeners.
        this.exitDialog.show();
    }

    // Ignores taps that come within two seconds of the previous one
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= 2000) {
            this.lastClickTime = SystemClock.elapsedRealtime();
            pressedOnClick(view);
        }
    }

    /**
     * Maps view ids to actions. The bottom bar and second gif open the "qurekalink" page, and the
     * card and first gif open "qurekalink2". Start opens HomeActivity, and share and rate open
     * system screens. Each action is deferred to the onAdClosed of the listener passed to
     * AdHelper.showInterstitial. An unknown id does nothing.
     */
    public void pressedOnClick(View view) {
        int id = view.getId();
        AdHelper.AdCloseListener aCL=null;
        if (id == R.id.imgBottombar) {
            aCL= new AdHelper.AdCloseListener() {
                @Override
                public void onAdClosed(boolean isAdClosed) {
                    // Custom-tab VIEW intent pinned to com.android.chrome. If Chrome cannot handle
                    // it, the ActivityNotFoundException below is printed and nothing opens.
                    Intent customTabIntent = new Intent("android.intent.action.VIEW");
                    IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                    customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                    customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    customTabIntent.setPackage("com.android.chrome");
                    // The intent data comes from the "qurekalink" preference, with "" as the
                    // default.
                    IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", customTabIntent);
                    try {
                        MainActivity.this.startActivity(customTabIntent, null);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            };
            AdHelper.showInterstitial(this, aCL);


        } else if (id == R.id.cardNative) {

            aCL= new AdHelper.AdCloseListener() {
                @Override
                public void onAdClosed(boolean isAdClosed) {
                    Intent customTabIntent = new Intent("android.intent.action.VIEW");
                    IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                    customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                    customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    customTabIntent.setPackage("com.android.chrome");
                    // The card reads "qurekalink2", as does the first gif below.
                    IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", customTabIntent);
                    try {
                        MainActivity.this.startActivity(customTabIntent, null);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            };
            AdHelper.showInterstitial(this, aCL);





        }
        else if (id == R.id.gifImageView1) {
            aCL= new AdHelper.AdCloseListener() {
                @Override
                public void onAdClosed(boolean isAdClosed) {
                    Intent customTabIntent = new Intent("android.intent.action.VIEW");
                    IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                    customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                    customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    customTabIntent.setPackage("com.android.chrome");
                    IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink2", "", customTabIntent);
                    try {
                        MainActivity.this.startActivity(customTabIntent, null);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            };
            AdHelper.showInterstitial(this, aCL);





        } else if (id == R.id.btnStart) {
            aCL= new AdHelper.AdCloseListener() {
                @Override
                public void onAdClosed(boolean isAdClosed) {
                    // MainActivity is not finished, so Back from HomeActivity returns to this
                    // screen.
                    MainActivity.this.startActivity(new Intent(MainActivity.this, HomeActivity.class));
                }
            };
            AdHelper.showInterstitial(this, aCL );


        } else if (id == R.id.gifImageView2) {
            aCL= new AdHelper.AdCloseListener() {
                @Override
                public void onAdClosed(boolean isAdClosed) {
                    Intent customTabIntent = new Intent("android.intent.action.VIEW");
                    IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                    customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(MainActivity.this, R.color.colorPrimary));
                    customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    customTabIntent.setPackage("com.android.chrome");
                    IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", customTabIntent);
                    try {
                        MainActivity.this.startActivity(customTabIntent, null);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            };
            AdHelper.showInterstitial(this, aCL);





        }
        else if (id == R.id.btnShare) {
            aCL= new AdHelper.AdCloseListener() {
                @Override
                public void onAdClosed(boolean isAdClosed) {
                    try {
                        // Sends plain text through a chooser titled "choose one". The subject is
                        // the app name, and the body links to the store listing built from
                        // getPackageName(). For example, package com.evsavia.freewatchtips gives
                        // ...details?id=com.evsavia.freewatchtips. Any exception is swallowed, so
                        // a failure shows nothing.
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra("android.intent.extra.SUBJECT", MainActivity.this.getString(R.string.app_name));
                        shareIntent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName() + "\n\n");
                        MainActivity.this.startActivity(Intent.createChooser(shareIntent, "choose one"));
                    } catch (Exception ignored) {

                    }
                }
            };
            AdHelper.showInterstitial(this, aCL);


        } else if (id == R.id.btnRate) {
            aCL= new AdHelper.AdCloseListener() {
                @Override
                public void onAdClosed(boolean isAdClosed) {
                    // Tries the market: scheme first, so an installed store app opens the listing
                    // directly. The browser page below is used only when no activity handles that
                    // scheme.
                    String applicationPackage = MainActivity.this.getPackageName();
                    try {
                        MainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + applicationPackage)));
                    } catch (ActivityNotFoundException unused) {
                        // No store app installed: open the store page in a browser
                        Uri storePage = Uri.parse("https://play.google.com/store/apps/details?id=" + applicationPackage);
                        Intent browserIntent = new Intent("android.intent.action.VIEW", storePage);
                        MainActivity.this.startActivity(browserIntent);
                    }
                }
            };
            AdHelper.showInterstitial(this, aCL );


        }
    }

}
