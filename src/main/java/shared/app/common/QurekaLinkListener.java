/*
 * Builds a view intent that asks Chrome to show the link stored under "qurekalink" as a Custom
 * Tab, with the app's primary colour on the toolbar. It starts that intent whenever an ad close is
 * reported, and the flag passed in is ignored.
 */
package shared.app.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.evsavia.freewatchtips.R;
import com.evsavia.freewatchtips.adutils.Guide_AppClass;

import base.helper.intent.util.IntentHelper;
import base.support.core.ColorUtils;
import base.support.core.ads.AdHelper;

/** Opens link "qurekalink" in a Custom Tab once the ad helper reports the ad closed. */
public class QurekaLinkListener implements AdHelper.AdCloseListener {

    private final Activity activity;

    public QurekaLinkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed(boolean isAdClosed) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A Custom Tabs browser recognises the request by this extra key being present, so a null
        // session binder is enough.
        IntentHelper.putSessionExtra("android.support.customtabs.extra.SESSION", null, intent);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ColorUtils.getColor(activity, R.color.colorPrimary));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.setPackage("com.android.chrome");
        // With no stored link, the empty default gives an intent with an empty URI.
        IntentHelper.setDataFromPreference(Guide_AppClass.preferences, "qurekalink", "", intent);
        try {
            activity.startActivity(intent, null);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
