/*
 * Opens the private preferences file named after the app_name string plus "_prefs" and reads the
 * ads flag from it.
 */
package common.app.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltedex.uttarpradesh_gk.R;

/**
 * Reads the app's settings from the preferences file that MyFirebaseMessagingService reads too.
 */
public class AppPreferences {

    private final SharedPreferences settings;

    public AppPreferences(Context context) {
        settings = context.getSharedPreferences(context.getString(R.string.app_name) + "_prefs", Context.MODE_PRIVATE);
    }

    public boolean isAdsEnabled() {
        // A missing "ads" key counts as enabled, so only an explicit false turns ads off.
        return settings.getBoolean("ads", true);
    }
}
