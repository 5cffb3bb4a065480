package base.support.core.ads;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Tints the status bar of an activity with the given colour.
 */
public class StatusBarTinter {

    public StatusBarTinter(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
