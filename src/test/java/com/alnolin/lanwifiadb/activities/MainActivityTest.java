/*
 * Checks that a started MainActivity has a full-screen window, that its view fields hold the very
 * views found in the layout, and that it has set its analytics screen name.
 */
package com.alnolin.lanwifiadb.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.view.WindowManager;

import com.alnolin.lanwifiadb.MyApplication;
import com.alnolin.lanwifiadb.R;
import com.alnolin.lanwifiadb.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsFullScreenWithItsViewsBoundAndRecordsTheScreen() throws InterruptedException {
        MainActivity activity = StartApp.start();

        // The masked value is non-zero only when the FLAG_FULLSCREEN bit is set.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertSame(activity.findViewById(R.id.switch_turnOnOff), activity.switch_turnOnOff);
        assertSame(activity.findViewById(R.id.tv_status), activity.tv_status);
        assertSame(activity.findViewById(R.id.pb_smooth), activity.pb_smooth);
        assertSame(activity.findViewById(R.id.iv_main), activity.iv_on_off);
        // getDefaultTracker returns the one cached Tracker, so its &cd screen-name field shows
        // what the activity set.
        assertEquals("Lan ADB Main", ((MyApplication) activity.getApplication()).getDefaultTracker().get("&cd"));
    }
}
