package base.support.core.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;

/**
 * The app's boundary with its ad services. No ad SDK is part of this build and none is reachable,
 * so no ad ever fills: an interstitial or exit ad hands straight back to its listener, and a
 * native or banner request collapses the slot it was given.
 */
public class AdHelper {

    public static boolean adsEnabled = true;

    public interface AdCloseListener {
        void onAdClosed(boolean isAdClosed);
    }

    public static void showInterstitial(Activity activity, AdCloseListener listener) {
        listener.onAdClosed(false);
    }

    public static void showExitAd(Activity activity, AdCloseListener listener) {
        listener.onAdClosed(false);
    }

    public static void loadNativeAd(Activity activity, LinearLayout nativeAdFullView, LinearLayout adsLayout, NativeAdLayout placeholder, int index) {
        adsLayout.setVisibility(View.GONE);
    }

    public static void loadBannerAd(Activity activity, LinearLayout nativeAdFullView, LinearLayout adsLayout, MoPubView mopubView) {
        adsLayout.setVisibility(View.GONE);
    }
}
