package com.evsavia.freewatchtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evsavia.freewatchtips.adutils.Guide_AppClass;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import base.support.core.ads.AdHelper;

/** What the screen tests share: settings, starting a screen, tapping, and reading a link. */
public abstract class ScreenTest {

    static final String[] LINK_KEYS = {"qurekalink", "qurekalink1", "qurekalink2"};

    @Before
    public void storeLinks() {
        for (String key : LINK_KEYS) {
            setting(key, "https://example.com/" + key);
        }
    }

    @After
    public void enableAds() {
        AdHelper.adsEnabled = true;
    }

    static void setting(String key, String value) {
        Guide_AppClass.preferences.edit().putString(key, value).commit();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    /** Starts a screen named in a table of screens. */
    static Activity start(Object screen) {
        return start(((Class<?>) screen).asSubclass(Activity.class));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return org.robolectric.Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the 2 s tap guard pass, taps the view and gives what the tap started, or null. */
    static Intent tap(Activity activity, int id) {
        return tap(activity.findViewById(id));
    }

    static Intent tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return tapNow(view);
    }

    static Intent tapNow(View view) {
        assertTrue(view.performClick());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /** The Custom Tabs VIEW intent of a promo view, opening the link stored under the key. */
    static void assertLink(String key, Intent started) {
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
        assertEquals(ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.colorPrimary),
                started.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        assertTrue(started.getBooleanExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", false));
        assertEquals("com.android.chrome", started.getPackage());
        assertEquals(Uri.parse("https://example.com/" + key), started.getData());
    }
}
