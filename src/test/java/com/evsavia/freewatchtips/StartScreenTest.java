/*
 * Taps each view on the start screen and the web series list and checks what it starts: a screen
 * class for tiles, a Custom Tabs link for promos, nothing when no browser resolves or the link is
 * empty, and finishing on back.
 */
package com.evsavia.freewatchtips;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 8 to 10: the start screen's tiles and promos, and the web series list. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest extends ScreenTest {

    @Test
    public void tilesOpenTheirScreens() {
        StartActivity start = start(StartActivity.class);
        // Each row pairs a view id with the screen its tap must start; the rows are Object arrays,
        // so the loop casts the id and class back.
        Object[][] tiles = {
                {R.id.click_cricket, Channel_list.class},
                {R.id.click_holly, MoviesActivity1.class},
                {R.id.click_movie, MoviesActivity.class},
                {R.id.click_news, SportActivity.class},
                {R.id.click_webseries, WebseriesActivity.class},
                {R.id.click_wwe, WWeActivity.class},
                {R.id.click_wwe1, RcActivity.class},
                {R.id.click_wwe2, SHActivity.class},
        };
        for (Object[] tile : tiles) {
            // One activity serves every row; tap idles 2 s before each click, so the guard left by
            // the previous tap never swallows the next one.
            assertOpens((Class<?>) tile[1], tap(start, (Integer) tile[0]));
        }
    }

    @Test
    public void promosOpenTheirLinks() {
        StartActivity start = start(StartActivity.class);
        // The stored keys hold distinct example URLs, so the asserted key shows which setting each
        // promo reads; several views share qurekalink2.
        assertLink("qurekalink2", tap(start, R.id.btn_qureka1));
        assertLink("qurekalink2", tap(start, R.id.btn_qureka3));
        assertLink("qurekalink2", tap(start, R.id.cardNative));
        assertLink("qurekalink", tap(start, R.id.btn_qureka2));
        assertLink("qurekalink", tap(start, R.id.cardNative1));
        assertLink("qurekalink2", tap(start, R.id.gifImageView1));
        assertLink("qurekalink", tap(start, R.id.gifImageView2));
    }

    @Test
    public void gifPromosWithoutTheBrowserLeaveTheScreenOpen() {
        // With activity checking on, Robolectric refuses intents that no installed activity
        // resolves; the Custom Tabs intent names the Chrome package, which is not installed, so
        // the tap must start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        StartActivity start = start(StartActivity.class);
        assertNull(tap(start, R.id.gifImageView1));
        // An empty stored link is the second case: the other GIF promo must start nothing too, and
        // the screen must stay unfinished.
        setting("qurekalink", "");
        assertNull(tap(start, R.id.gifImageView2));
        assertFalse(start.isFinishing());
    }

    @Test
    public void webSeriesTilesOpenTheirGuides() {
        WebseriesActivity webseries = start(WebseriesActivity.class);
        assertOpens(AltBalajisActivity.class, tap(webseries, R.id.click_alt_balajis));
        assertOpens(NetflisActivity.class, tap(webseries, R.id.click_netflis));
        assertOpens(MxsActivity.class, tap(webseries, R.id.click_mxs));
    }

    @Test
    public void backLeavesBothLists() {
        StartActivity start = start(StartActivity.class);
        start.onBackPressed();
        assertTrue(start.isFinishing());
        WebseriesActivity webseries = start(WebseriesActivity.class);
        webseries.onBackPressed();
        assertTrue(webseries.isFinishing());
    }
}
