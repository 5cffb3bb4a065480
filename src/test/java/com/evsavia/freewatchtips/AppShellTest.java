/*
 * Starts every listed activity once and asserts that one view id from its layout can be found.
 * This fails if a screen does not start or if its layout lacks a view the screen's code looks up.
 * The splash screen is checked on the framework's content container, because only that id is
 * listed for it.
 */
package com.evsavia.freewatchtips;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every activity of the manifest starts as Android starts it and finds its layout's views. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest extends ScreenTest {

    @Test
    public void everyScreenOpensWithItsViews() {
        // Each row pairs an activity class with one id that its layout must contain.
        Object[][] screens = {
                {SpleshActivity.class, android.R.id.content},
                {MainActivity.class, R.id.btnRate},
                {HomeActivity.class, R.id.btnStart},
                {StartActivity.class, R.id.click_wwe2},
                {Channel_list.class, R.id.channel4},
                {SportActivity.class, R.id.channel4},
                {CricketActivity.class, R.id.tt},
                {MoviesActivity.class, R.id.click_holly},
                {MoviesActivity1.class, R.id.click_bolly},
                {HollyActivity.class, R.id.txt},
                {HollywoodActivity.class, R.id.txt1},
                {BollyActivity.class, R.id.txt},
                {WebseriesActivity.class, R.id.click_mxs},
                {AltBalajisActivity.class, R.id.txt},
                {NetflisActivity.class, R.id.txt},
                {MxsActivity.class, R.id.txt},
                {RcActivity.class, R.id.txt},
                {SHActivity.class, R.id.txt},
                {WWeActivity.class, R.id.txt},
                {PrivacyPolicyActivity.class, R.id.txtName},
                {ActivityThanks.class, R.id.btn_yes},
        };
        for (Object[] screen : screens) {
            // The class is passed as an Object because the rows are untyped.
            Activity activity = start(screen[0]);
            // The message uses the class's string form, so a failure names the screen that lacks
            // its view.
            assertNotNull(screen[0] + " shows its views", activity.findViewById((Integer) screen[1]));
        }
    }
}
