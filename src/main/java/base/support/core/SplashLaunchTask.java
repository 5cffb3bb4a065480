package base.support.core;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.evsavia.freewatchtips.R;
import com.evsavia.freewatchtips.SpleshActivity;
import com.evsavia.freewatchtips.adutils.Guide_AppClass;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

/**
 * The online start: fetches the app's settings document (a JSON object) from the settings server
 * off the main thread, stores its string members under their own names in the app's preferences,
 * then opens the main screen. When the fetch fails, the preferences stay as they were and the main
 * screen opens all the same.
 */
public class SplashLaunchTask implements Runnable {

    private final SpleshActivity activity;

    public SplashLaunchTask(SpleshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final String address = activity.getString(R.string.settings_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    storeSettings(new JSONObject(fetch(address)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        activity.openMainActivity();
                    }
                });
            }
        }).start();
    }

    private static String fetch(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static void storeSettings(JSONObject settings) {
        SharedPreferences.Editor editor = Guide_AppClass.preferences.edit();
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = settings.opt(key);
            if (value instanceof String) {
                editor.putString(key, (String) value);
            }
        }
        editor.apply();
    }
}
