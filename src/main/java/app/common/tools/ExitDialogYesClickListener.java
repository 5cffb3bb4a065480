package app.common.tools;

import android.content.Intent;
import android.view.View;

import com.evsavia.freewatchtips.ActivityThanks;
import com.evsavia.freewatchtips.MainActivity;

/** The exit dialog's Yes: closes the dialog and opens the closing screen. */
public class ExitDialogYesClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ExitDialogYesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.startActivity(new Intent(activity, ActivityThanks.class));
    }
}
