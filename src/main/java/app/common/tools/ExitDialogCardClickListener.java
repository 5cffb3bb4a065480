package app.common.tools;

import android.view.View;

import com.evsavia.freewatchtips.MainActivity;

/**
 * The exit dialog's promo card has the screen card's id (cardNative), so the tap goes to the
 * activity's own click handling, which opens the card's link after the ad helper.
 */
public class ExitDialogCardClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ExitDialogCardClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
