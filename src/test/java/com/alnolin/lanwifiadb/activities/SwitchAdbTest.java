/*
 * Taps the switch through StartApp and checks what follows: the last line of the services file
 * under DEVICE_DIR, the saved running flag, the notification and the screen. One tap expects port
 * 5555, the port UtilsADB opens with. A second tap expects -1, the port that closes it, and the
 * flag, the notification and the connected status all go back.
 */
package com.alnolin.lanwifiadb.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;

import com.alnolin.lanwifiadb.R;
import com.alnolin.lanwifiadb.StartApp;
import com.alnolin.lanwifiadb.Utils.UtilsDatabase;
import com.alnolin.lanwifiadb.Utils.UtilsNetwork;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchAdbTest {

    /**
     * DEVICE_DIR comes from the environment; with it unset, the parent is null and services
     * resolves against the working directory.
     */
    private static final File SERVICES = new File(System.getenv("DEVICE_DIR"), "services");

    @Test
    public void switchOnOpensAdbForNetwork() throws Exception {
        // Deleted first, so a line left by an earlier run cannot be the one read back.
        SERVICES.delete();
        MainActivity activity = StartApp.start();
        StartApp.tap(activity);

        assertEquals("started adbd on port 5555", lastDeviceRecord());
        assertTrue(UtilsDatabase.getAdbRunning(activity));
        Notification notification = StartApp.notification(activity);
        // The flag bit is set because the notification is built with setOngoing(true).
        assertNotEquals(0, notification.flags & Notification.FLAG_ONGOING_EVENT);
        String adbConnect = activity.getString(R.string.adb_connect, UtilsNetwork.getIPAddress(true));
        assertEquals(adbConnect, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(adbConnect, activity.tv_status.getText().toString());
        assertTrue(activity.switch_turnOnOff.isEnabled());
        assertTrue(activity.switch_turnOnOff.isChecked());
        assertEquals("on_image", StartApp.image(activity));
    }

    @Test
    public void switchOffAfterOnClosesIt() throws Exception {
        MainActivity activity = StartApp.start();
        StartApp.tap(activity);
        StartApp.tap(activity);

        assertEquals("started adbd on port -1", lastDeviceRecord());
        assertFalse(UtilsDatabase.getAdbRunning(activity));
        assertNull(StartApp.notification(activity));
        assertEquals(activity.getString(R.string.connected), activity.tv_status.getText().toString());
    }

    private static String lastDeviceRecord() throws Exception {
        List<String> lines = Files.readAllLines(SERVICES.toPath());
        // Only the last line is compared, so earlier records in the file do not affect the result.
        return lines.get(lines.size() - 1);
    }
}
