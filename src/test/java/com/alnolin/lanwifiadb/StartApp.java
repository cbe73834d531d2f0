/*
 * Robolectric harness that starts MainActivity, waits out its background work, taps its switch and
 * reads back the status text, switch state, image resource name and notification text. The other
 * tests reuse its public static helpers. start and tap each end in await, which runs the main
 * looper until the progress bar hides, so state should be read only after them.
 */
package com.alnolin.lanwifiadb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolin.lanwifiadb.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: prints the screen after the availability check and after each of -Dtaps=N taps. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws InterruptedException {
        MainActivity activity = start();
        print(activity);
        // Reads the taps system property; if it is unset or not a number it gives 0, and only the
        // starting screen is printed.
        for (int i = Integer.getInteger("taps", 0); i > 0; i--) {
            tap(activity);
            print(activity);
        }
    }

    public static MainActivity start() throws InterruptedException {
        // setup() takes the activity through create, start and resume before the wait begins.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(activity);
        return activity;
    }

    /** Taps the switch as a user would, so not when disabled or hidden. */
    public static void tap(MainActivity activity) throws InterruptedException {
        View view = activity.findViewById(R.id.switch_turnOnOff);
        if (view.isEnabled() && view.isShown()) {
            view.performClick();
            await(activity);
        }
    }

    /** Waits until the background thread has posted back and hidden the progress bar. */
    private static void await(MainActivity activity) throws InterruptedException {
        View progress = activity.findViewById(R.id.pb_smooth);
        // At most 200 polls of 50 ms each, about 10 s in all; if the bar is still visible after
        // that, the wait ends without failing.
        for (int i = 0; i < 200 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            // Idling the main looper runs what the background thread posted to it, and that is
            // what hides the bar.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static String image(MainActivity activity) {
        ImageView view = (ImageView) activity.findViewById(R.id.iv_main);
        // Turns the drawable's source resource id into its entry name, such as off_image or
        // on_image.
        return activity.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    public static Notification notification(Context context) {
        // Id 1 matches NOTIFICATION_ID in UtilsNotification; the result is null when nothing is
        // posted.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private static void print(MainActivity activity) {
        SwitchCompat view = (SwitchCompat) activity.findViewById(R.id.switch_turnOnOff);
        Notification notification = notification(activity);
        // The notification line is printed only when one is showing.
        System.out.println("status: " + ((TextView) activity.findViewById(R.id.tv_status)).getText()
                + "\nswitch: " + (view.isChecked() ? "on" : "off") + (view.isEnabled() ? ", enabled" : ", disabled")
                + "\nimage: " + image(activity)
                + (notification == null ? "" : "\nnotification: " + notification.extras.getCharSequence(Notification.EXTRA_TEXT))
                + "\n");
    }
}
