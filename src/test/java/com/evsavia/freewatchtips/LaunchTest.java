/*
 * Checks the splash screen in three cases. Offline, it opens the main screen after three seconds
 * and finishes. Online, the settings are fetched from a local server, each string member is stored
 * in preferences, and then the main screen opens. If that server is down, the main screen still
 * opens. The online fetch runs on its own thread and posts the screen start back to the main
 * thread, so awaitStart keeps idling the main looper until a start is recorded.
 */
package com.evsavia.freewatchtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.evsavia.freewatchtips.adutils.Guide_AppClass;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Iterator;

import settingsserver.SettingsServer;

/** Jobs 1 and 2: the splash screen opens the main screen, online after fetching the settings. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends ScreenTest {

    @Test
    public void offlineOpensMainScreenAfterThreeSeconds() {
        ActivityController<SpleshActivity> controller = Robolectric.buildActivity(SpleshActivity.class);
        SpleshActivity splash = controller.get();
        // Having no active network makes the splash take its offline path.
        shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The clock is read before setup, so the wait is measured from creation. For example,
        // created at 100 with 150 after setup, idling 2949 ms reaches 2999 ms after creation.
        long created = SystemClock.uptimeMillis();
        controller.setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The last millisecond reaches three seconds, and the main screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertOpens(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineStoresTheServedSettingsThenOpensMainScreen() throws Exception {
        // The test settings server runs on its port and serves its document.
        HttpServer server = SettingsServer.start(SettingsServer.PORT, SettingsServer.DOCUMENT);
        try {
            SpleshActivity splash = start(SpleshActivity.class);
            assertOpens(MainActivity.class, awaitStart());
            assertTrue(splash.isFinishing());
        } finally {
            // Stopping with zero delay in finally frees the port even when an assertion fails.
            server.stop(0);
        }
        JSONObject served = new JSONObject(new String(Files.readAllBytes(SettingsServer.DOCUMENT), "UTF-8"));
        // Every member of the served document must appear in preferences under the same name.
        for (Iterator<String> keys = served.keys(); keys.hasNext(); ) {
            String key = keys.next();
            assertEquals(served.getString(key), Guide_AppClass.preferences.getString(key, null));
        }
    }

    @Test
    public void onlineWithTheServerDownStillOpensMainScreen() {
        start(SpleshActivity.class);
        assertOpens(MainActivity.class, awaitStart());
        // A failed fetch throws before any preference is edited, so the earlier stored link stays.
        assertEquals("https://example.com/qurekalink", Guide_AppClass.preferences.getString("qurekalink", null));
    }

    /** Runs the main thread until the fetch, made on another thread, has opened a screen. */
    private static Intent awaitStart() {
        // A ten-second wall-clock limit, because the fetch runs on a real thread and not on the
        // idled looper.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            // Each 100 ms idle lets a start posted by the fetch thread run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            // Yielding gives the fetch thread a chance to run between polls.
            Thread.yield();
        }
        fail("no screen opened");
        // fail always throws; this return only satisfies the method's return type.
        return null;
    }
}
