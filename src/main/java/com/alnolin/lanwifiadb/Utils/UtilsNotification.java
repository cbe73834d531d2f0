/*
 * Posts and removes the app's single notification about ADB over network. Both methods use the
 * same fixed id, so posting again replaces the shown notification and cancel removes whichever one
 * is up.
 */
package com.alnolin.lanwifiadb.Utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.alnolin.lanwifiadb.R;
import com.alnolin.lanwifiadb.activities.MainActivity;

public class UtilsNotification {

    private static final int NOTIFICATION_ID = 1;

    /**
     * Shows an ongoing notification that ADB over network is on; tapping it opens MainActivity.
     */
    public static void makeNotification(Context context) {
        // Request code 0 and flags 0: the PendingIntent just opens MainActivity, with no extras.
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
        // The text fills adb_connect with the first IPv4 address that is not a loopback one, or
        // with "" when there is none.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.on_image)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.adb_connect, UtilsNetwork.getIPAddress(true)))
                .setContentIntent(intent)
                .setOngoing(true);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }

    public static void removeNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }
}
