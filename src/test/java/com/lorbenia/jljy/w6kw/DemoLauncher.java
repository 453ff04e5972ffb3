/*
 * Starts the app under Robolectric from the package's launcher intent instead of a fixed class. It
 * then taps the buttons named in the clicks system property and prints the text view after each
 * tap. Log output goes to standard output, so SDK log lines appear between the printed texts.
 */
package com.lorbenia.jljy.w6kw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start under Robolectric: launches the app's launcher activity, taps the buttons named in
 * -Dclicks (login,submit,pay,logout,exit) in order and prints the text after each tap.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoLauncher {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity decides what starts; if none is declared,
        // getLaunchIntentForPackage gives null and the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        TextView text = activity.findViewById(R.id.text);
        System.out.println(text.getText());
        // An unset property gives "", which splits into one empty name that is skipped;
        // -Dclicks=login,pay taps button_login and then button_pay.
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (click.isEmpty())
                continue;
            // The button id is looked up by reflection on R.id, so an unknown name throws
            // NoSuchFieldException.
            activity.findViewById(R.id.class.getField("button_" + click).getInt(null)).performClick();
            System.out.println("-- after " + click + ":\n" + text.getText());
        }
    }
}
