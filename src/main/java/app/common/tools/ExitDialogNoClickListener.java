package app.common.tools;

import android.view.View;

import com.evsavia.freewatchtips.MainActivity;

/** The exit dialog's No: closes the dialog and the user stays on the main screen. */
public class ExitDialogNoClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public ExitDialogNoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
