/*
 * Checks navigation and link taps on the guide screens. The two channel lists send a "JACK" number
 * to the channel page, which picks its title from that number. The second movie list sends a
 * "VALUE" number that Hollywood uses for its title. Every guide page's promo views must open their
 * stored links, back must finish the page, and the privacy policy must show its asset text.
 * Screens are started fresh for each check, and the title helper builds its own intent so that a
 * missing extra can be tried.
 */
package com.evsavia.freewatchtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Jobs 11 to 15 and 17: channels, movies, the guide pages and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest extends ScreenTest {

    /**
     * The same four tile ids appear on both channel lists.
     */
    static final int[] CHANNELS = {R.id.channel1, R.id.channel2, R.id.channel3, R.id.channel4};

    @Test
    public void channelsOpenTheChannelPageWithTheirNumber() {
        Activity kids = start(Channel_list.class);
        Activity sports = start(SportActivity.class);
        for (int i = 0; i < CHANNELS.length; i++) {
            // The kids list numbers its channels 1 to 4 and the sports list 5 to 8. For example, i
            // = 2 gives 3 and 7.
            assertChannel(i + 1, tap(kids, CHANNELS[i]));
            assertChannel(i + 5, tap(sports, CHANNELS[i]));
        }
    }

    private static void assertChannel(int jack, Intent started) {
        assertOpens(CricketActivity.class, started);
        assertEquals(jack, started.getIntExtra("JACK", 0));
    }

    @Test
    public void channelPageShowsTheChannelsTitle() {
        int[] titles = {R.string.pogo, R.string.cartoon, R.string.sonyyay, R.string.nick,
                R.string.starsport, R.string.sonyten, R.string.sonysix, R.string.ddsport};
        for (int jack = 1; jack <= titles.length; jack++) {
            // Titles are indexed by number minus one. For example, number 5 picks starsport.
            assertEquals(RuntimeEnvironment.getApplication().getString(titles[jack - 1]), title(CricketActivity.class, "JACK", jack, R.id.tt));
        }
        // Both a number past the eight titles and a missing extra fall back to the plain title.
        assertEquals("Channel", title(CricketActivity.class, "JACK", 9, R.id.tt));
        assertEquals("Channel", title(CricketActivity.class, null, 0, R.id.tt));
    }

    @Test
    public void moviesOpenTheirGuides() {
        Activity movies = start(MoviesActivity.class);
        assertOpens(BollyActivity.class, tap(movies, R.id.click_bolly));
        assertOpens(HollyActivity.class, tap(movies, R.id.click_holly));

        Activity secondList = start(MoviesActivity1.class);
        // On the second list both tiles open Hollywood and differ only in VALUE: bolly gives 1 and
        // holly gives 2.
        Intent first = tap(secondList, R.id.click_bolly);
        assertOpens(HollywoodActivity.class, first);
        assertEquals(1, first.getIntExtra("VALUE", 0));
        Intent second = tap(secondList, R.id.click_holly);
        assertOpens(HollywoodActivity.class, second);
        assertEquals(2, second.getIntExtra("VALUE", 0));
    }

    @Test
    public void hollywoodShowsTheListsTitle() {
        String holly1 = RuntimeEnvironment.getApplication().getString(R.string.holly1);
        assertEquals(holly1, title(HollywoodActivity.class, "VALUE", 1, R.id.txt));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.holly2), title(HollywoodActivity.class, "VALUE", 2, R.id.txt));
        // A missing VALUE shows the first list's title, the same as value 1.
        assertEquals(holly1, title(HollywoodActivity.class, null, 0, R.id.txt));
    }

    /**
     * A null extra name leaves the intent bare, so the screen falls back to its default.
     */
    private static String title(Class<? extends Activity> screen, String extra, int value, int id) {
        Intent intent = new Intent();
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return ((TextView) start(screen, intent).findViewById(id)).getText().toString();
    }

    /** Each guide page's promo views besides cardNative and gifImageView1, with the link each opens. */
    static final Object[][] GUIDE_PAGES = {
            {HollyActivity.class, R.id.gifImageView2, "qurekalink1", R.id.txt, "qurekalink2", R.id.imgBottombar, "qurekalink"},
            {HollywoodActivity.class, R.id.gifImageView2, "qurekalink1", R.id.txt1, "qurekalink2", R.id.imgBottombar, "qurekalink"},
            {BollyActivity.class, R.id.gifImageView2, "qurekalink1", R.id.txt, "qurekalink2", R.id.imgBottombar, "qurekalink"},
            {AltBalajisActivity.class, R.id.gifImageView2, "qurekalink1", R.id.txt, "qurekalink2", R.id.imgBottombar, "qurekalink"},
            {NetflisActivity.class, R.id.gifImageView2, "qurekalink1", R.id.txt, "qurekalink2", R.id.imgBottombar, "qurekalink"},
            {MxsActivity.class, R.id.gifImageView2, "qurekalink1", R.id.txt, "qurekalink2", R.id.imgBottombar, "qurekalink"},
            {RcActivity.class, R.id.gifImageView2, "qurekalink1", R.id.txt, "qurekalink2", R.id.imgBottombar, "qurekalink"},
            {SHActivity.class, R.id.gifImageView2, "qurekalink1", R.id.txt, "qurekalink2", R.id.imgBottombar, "qurekalink"},
            {WWeActivity.class, R.id.gifImageView2, "qurekalink1", R.id.txt, "qurekalink2", R.id.imgBottombar, "qurekalink"},
            {CricketActivity.class, R.id.gifImageView2, "qurekalink1", R.id.txt, "qurekalink2", R.id.imgBottombar, "qurekalink"},
            {Channel_list.class, R.id.gifImageView2, "qurekalink", R.id.btn_qureka1, "qurekalink2", R.id.cardNative1, "qurekalink"},
            {SportActivity.class, R.id.gifImageView2, "qurekalink", R.id.btn_qureka1, "qurekalink2", R.id.cardNative1, "qurekalink"},
            {MoviesActivity.class, R.id.gifImageView2, "qurekalink", R.id.cardNative1, "qurekalink"},
            {MoviesActivity1.class, R.id.gifImageView2, "qurekalink1", R.id.cardNative1, "qurekalink"},
            {HomeActivity.class, R.id.gifImageView2, "qurekalink", R.id.imgBottombar, "qurekalink"},
            {MainActivity.class, R.id.gifImageView2, "qurekalink", R.id.imgBottombar, "qurekalink"},
    };

    @Test
    public void guidePagesOpenTheirLinksAndLeaveThroughTheAdHelper() {
        // Each row holds the screen class followed by pairs of view id and link key. For example,
        // a seven-entry row gives three pairs and a five-entry row gives two.
        for (Object[] page : GUIDE_PAGES) {
            Activity activity = start(page[0]);
            // cardNative and gifImageView1 open the same "qurekalink2" link on every page, so the
            // table leaves them out.
            assertLink("qurekalink2", tap(activity, R.id.cardNative));
            assertLink("qurekalink2", tap(activity, R.id.gifImageView1));
            // The index starts after the class and steps by two, so i is the id and i + 1 is its
            // key.
            for (int i = 1; i < page.length; i += 2) {
                assertLink((String) page[i + 1], tap(activity, (Integer) page[i]));
            }
            if (!(activity instanceof MainActivity)) { // its back asks first (MainScreenTest)
                activity.onBackPressed();
                assertTrue(page[0] + " leaves on back", activity.isFinishing());
            }
        }
    }

    @Test
    public void sportsLinkWithoutTheBrowserLeavesTheScreenOpen() {
        // Checking activities makes a start that nothing resolves throw instead of being recorded,
        // as happens on a device without the browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity sports = start(SportActivity.class);
        assertNull(tap(sports, R.id.btn_qureka1));
        // The screen stays open even though the link could not be opened.
        assertFalse(sports.isFinishing());
    }

    @Test
    public void privacyPolicyShowsThePolicyAndItsLinks() throws Exception {
        PrivacyPolicyActivity policy = start(PrivacyPolicyActivity.class);
        // The shown text must equal the asset's full UTF-8 content.
        try (InputStream asset = policy.getAssets().open("privacy_policy.txt")) {
            String text = new String(asset.readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(text, ((TextView) policy.findViewById(R.id.txtName)).getText().toString());
        }
        assertLink("qurekalink2", tap(policy, R.id.cardNative));
        assertLink("qurekalink", tap(policy, R.id.imgBottombar));
        // The back image finishes the screen.
        tap(policy, R.id.imgBack);
        assertTrue(policy.isFinishing());
        // A new instance is needed, because the first one is already finishing.
        PrivacyPolicyActivity again = start(PrivacyPolicyActivity.class);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
