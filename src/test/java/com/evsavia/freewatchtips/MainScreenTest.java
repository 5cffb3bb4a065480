package com.evsavia.freewatchtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3 to 7: the main screen's start, share, rate and exit, and the closing screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ScreenTest {

    /**
     * Store page address expected both in the shared text and as the rate fallback.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.evsavia.freewatchtips";

    @Test
    public void startOpensHomeThenTheStartScreen() {
        assertOpens(HomeActivity.class, tap(start(MainActivity.class), R.id.btnStart));
        assertOpens(StartActivity.class, tap(start(HomeActivity.class), R.id.btnStart));
    }

    @Test
    public void shareOffersTheStoreLinkAsText() {
        Intent chooser = tap(start(MainActivity.class), R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheStorePage() {
        MainActivity main = start(MainActivity.class);
        // Activities are not checked yet, so the market intent is recorded even though no store
        // app exists.
        assertEquals(Uri.parse("market://details?id=com.evsavia.freewatchtips"), tap(main, R.id.btnRate).getData());

        // no store app answers market://, a browser answers the store page
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(Uri.parse(STORE_PAGE), tap(main, R.id.btnRate).getData());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());

        // No starts nothing and closes the dialog while the main screen stays.
        assertNull(tap(exit.findViewById(R.id.llNo)));
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The second back shows the same dialog instance again. Its card is passed to the
        // activity's own click handling and opens "qurekalink2".
        assertLink("qurekalink2", tap(exit.findViewById(R.id.cardNative)));

        // Yes closes the dialog and opens the closing screen.
        assertOpens(ActivityThanks.class, tap(exit.findViewById(R.id.llYes)));
        assertFalse(exit.isShowing());
    }

    @Test
    public void closingScreenEndsTheTaskOnlyThroughYes() {
        ActivityThanks thanks = start(ActivityThanks.class);
        thanks.onBackPressed();
        // Back on the closing screen does not finish it.
        assertFalse(thanks.isFinishing());
        assertLink("qurekalink", tap(thanks, R.id.cardNative));
        tap(thanks, R.id.btn_yes);
        // Only the yes button finishes the closing screen.
        assertTrue(thanks.isFinishing());
    }
}
