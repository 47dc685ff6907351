/*
 * Launches whatever activity the package manager's launch intent names, as a launcher would, and
 * prints the resulting view tree to standard output. Each view goes on its own line, indented two
 * spaces per level, with a TextView's text after a colon. The test asserts nothing and fails only
 * if the launch throws.
 */
package com.zaltedex.uttarpradesh_gk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does and prints what the screen shows: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is null when no launcher activity is declared, and the next line would then throw
        // NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
        // The loop stops at once for a view that is not a ViewGroup, so a leaf prints only its own
        // line.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
