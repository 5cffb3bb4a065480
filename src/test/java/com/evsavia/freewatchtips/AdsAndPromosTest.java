/*
 * Checks what the screens share: how the "isNative" setting and AdHelper.adsEnabled choose between
 * promo views and ad slots, the two-second tap guard, and the status bar colour. Each test starts
 * every screen in its list in turn and inspects views by id. An id that a layout lacks is skipped,
 * so a screen is checked only on the views it has.
 */
package com.evsavia.freewatchtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import base.support.core.ads.AdHelper;

/** Jobs 15 and 16: what every screen shares through the helpers (ads or promos, taps, tint). */
@RunWith(RobolectricTestRunner.class)
public class AdsAndPromosTest extends ScreenTest {

    /**
     * Promo views that stand in for ads.
     */
    static final int[] PROMOS = {R.id.cardNative, R.id.cardNative1, R.id.imgBottombar};
    /**
     * Outer ad containers.
     */
    static final int[] AD_SLOTS = {R.id.ll_ads, R.id.ll_ads1, R.id.ll_adsBanner};
    /**
     * Inner slots an ad would fill.
     */
    static final int[] FILLED_SLOTS = {R.id.lnr_ads, R.id.lnr_ads1, R.id.lnr_adsBanner};

    /**
     * Screens whose status bar is checked. The same list is the base for the isNative screens.
     */
    static final Class<?>[] TINTED = {HomeActivity.class, StartActivity.class, Channel_list.class,
            SportActivity.class, CricketActivity.class, MoviesActivity.class, MoviesActivity1.class,
            HollyActivity.class, HollywoodActivity.class, BollyActivity.class, AltBalajisActivity.class,
            NetflisActivity.class, MxsActivity.class, RcActivity.class, SHActivity.class, WWeActivity.class,
            PrivacyPolicyActivity.class};

    @Test
    public void isNativeChoosesBetweenAdSlotsAndPromos() {
        for (Class<?> screen : withIsNative()) {
            setting("isNative", "True");
            // With "True" and ads on, promos hide and the containers show, but the inner slots
            // stay gone because no ad fills them.
            assertScreen(screen, "True", View.GONE, View.VISIBLE, View.GONE); // no ad fills its slot

            // adsEnabled is static, so it is set back right after its one case, before the next
            // screen starts.
            AdHelper.adsEnabled = false;
            assertScreen(screen, "True, ads off", View.GONE, View.GONE, View.VISIBLE);
            AdHelper.adsEnabled = true;

            setting("isNative", "false");
            assertScreen(screen, "false", View.VISIBLE, View.GONE, View.VISIBLE);

            setting("isNative", "maybe");
            // A value that is neither "True" nor "false" leaves all three groups visible.
            assertScreen(screen, "maybe", View.VISIBLE, View.VISIBLE, View.VISIBLE);
        }
    }

    /**
     * Appends the main and closing screens, which read isNative but are not tinted. For example,
     * 17 tinted screens give 19 here.
     */
    private static Class<?>[] withIsNative() {
        Class<?>[] screens = new Class<?>[TINTED.length + 2];
        System.arraycopy(TINTED, 0, screens, 0, TINTED.length);
        screens[TINTED.length] = MainActivity.class;
        screens[TINTED.length + 1] = ActivityThanks.class;
        return screens;
    }

    private static void assertScreen(Class<?> screen, String isNative, int promos, int adSlots, int filledSlots) {
        Activity activity = start(screen);
        // For the main screen, the exit dialog's views are checked as a second root; other screens
        // get null there and that root is skipped.
        View[] roots = {activity.getWindow().getDecorView(),
                activity instanceof MainActivity ? ((MainActivity) activity).exitDialog.getWindow().getDecorView() : null};
        for (View root : roots) {
            if (root != null) {
                // The identity check against the dialog root labels the failure message. For other
                // screens roots[1] is null, so the check is false.
                String where = screen.getSimpleName() + (root == roots[1] ? "'s exit dialog" : "") + " with isNative " + isNative;
                assertVisibility(where, root, PROMOS, promos);
                assertVisibility(where, root, AD_SLOTS, adSlots);
                assertVisibility(where, root, FILLED_SLOTS, filledSlots);
            }
        }
    }

    private static void assertVisibility(String where, View root, int[] ids, int visibility) {
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null) {
                // The message names the screen, the root and the view's resource entry name.
                assertEquals(where + ": " + root.getResources().getResourceEntryName(id), visibility, view.getVisibility());
            }
        }
    }

    @Test
    public void aTapWithinTwoSecondsOfTheLastIsDropped() {
        Class<?>[] guarded = {MainActivity.class, HomeActivity.class, StartActivity.class, Channel_list.class,
                SportActivity.class, CricketActivity.class, MoviesActivity.class, MoviesActivity1.class,
                HollyActivity.class, HollywoodActivity.class, BollyActivity.class, AltBalajisActivity.class,
                NetflisActivity.class, MxsActivity.class, RcActivity.class, SHActivity.class, WWeActivity.class,
                WebseriesActivity.class};
        for (Class<?> screen : guarded) {
            Activity activity = start(screen);
            // The web series screen is tapped on a tile; every other screen is tapped on
            // cardNative.
            View view = activity.findViewById(screen == WebseriesActivity.class ? R.id.click_mxs : R.id.cardNative);
            assertNotNull(screen.getSimpleName(), tap(view));
            assertNull(screen.getSimpleName(), tapNow(view));
            // After the repeat at the same instant is dropped, 1999 ms later is still inside the
            // window (1999 < 2000).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
            assertNull(screen.getSimpleName(), tapNow(view));
            // One more millisecond reaches exactly 2000, which the strict less-than check lets
            // through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertNotNull(screen.getSimpleName(), tapNow(view));
        }
    }

    @Test
    public void statusBarTakesTheScreensAccentColour() {
        for (Class<?> screen : TINTED) {
            Activity activity = start(screen);
            // Every tinted screen must report the same opaque colour.
            assertEquals(screen.getSimpleName(), 0xFFD81B60, activity.getWindow().getStatusBarColor());
        }
    }
}
