/*
 * Checks the screen MainActivity settles on after its start-up checks. With nothing saved it is
 * idle and enabled; with the running flag saved beforehand it shows ADB on with a notification;
 * with no active network it is disabled.
 */
package com.alnolin.lanwifiadb.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alnolin.lanwifiadb.R;
import com.alnolin.lanwifiadb.StartApp;
import com.alnolin.lanwifiadb.Utils.UtilsDatabase;
import com.alnolin.lanwifiadb.Utils.UtilsNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AvailabilityCheckTest {

    @Test
    public void allChecksPassWithNothingSaved() throws InterruptedException {
        MainActivity activity = StartApp.start();

        // Enabled and unchecked, with the off image, is the idle state.
        assertTrue(activity.switch_turnOnOff.isEnabled());
        assertFalse(activity.switch_turnOnOff.isChecked());
        assertEquals(activity.getString(R.string.connected), activity.tv_status.getText().toString());
        assertEquals("off_image", StartApp.image(activity));
    }

    @Test
    public void savedRunningFlagShowsAdbOn() throws InterruptedException {
        // Saved before start, so the activity finds the flag already set while it starts.
        UtilsDatabase.setAdbRunning(RuntimeEnvironment.getApplication(), true);
        MainActivity activity = StartApp.start();

        assertTrue(activity.switch_turnOnOff.isChecked());
        // The expected text uses the same first IPv4 address the notification text is built from.
        assertEquals(activity.getString(R.string.adb_connect, UtilsNetwork.getIPAddress(true)),
                activity.tv_status.getText().toString());
        assertNotNull(StartApp.notification(activity));
    }

    @Test
    public void noActiveNetworkDisablesTheSwitch() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // With null active network info, UtilsNetwork.isNetworkAvailable returns false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = StartApp.start();

        assertFalse(activity.switch_turnOnOff.isEnabled());
        assertEquals(activity.getString(R.string.no_connection_established), activity.tv_status.getText().toString());
    }
}
