/*
 * Builds the About screen in code as one padded TextView holding the app name and, when the
 * package manager can report it, a second line with the manifest's version name.
 */
package com.zaltedex.uttarpradesh_gk.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltedex.uttarpradesh_gk.R;

/**
 * Shows the app's name and the version name from the manifest.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String about = getString(R.string.app_name);
        try {
            // If the lookup throws, the text stays as just the app name, e.g. "Alerts" instead of
            // "Alerts\nVersion 1.0".
            about += "\nVersion " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(about);
        setContentView(text);
    }
}
