/*
 * Lets the user turn ADB over the network on and off with a switch, and shows the state, the IP
 * address and an image. Each slow step runs on a new background thread: on resume, a check of
 * root, connectivity and IP; on each toggle, the command that opens or closes ADB. While a thread
 * works, the switch is disabled and the progress bar shown. The thread then posts to the UI thread
 * to re-enable the switch, hide the bar and redraw. isRunning and str_ipAddress are shared between
 * those threads and the UI.
 */
package com.alnolin.lanwifiadb.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.alnolin.lanwifiadb.MyApplication;
import com.alnolin.lanwifiadb.R;
import com.alnolin.lanwifiadb.Utils.UtilsADB;
import com.alnolin.lanwifiadb.Utils.UtilsDatabase;
import com.alnolin.lanwifiadb.Utils.UtilsFullScreen;
import com.alnolin.lanwifiadb.Utils.UtilsNetwork;
import com.alnolin.lanwifiadb.Utils.UtilsNotification;
import com.alnolin.lanwifiadb.Utils.UtilsRoot;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class MainActivity extends AppCompatActivity {

    private Tracker mTracker;

    @Bind(R.id.switch_turnOnOff) SwitchCompat switch_turnOnOff;
    @Bind(R.id.tv_status) TextView tv_status;
    @Bind(R.id.pb_smooth) SmoothProgressBar pb_smooth;
    @Bind(R.id.iv_main) ImageView iv_on_off;

    boolean isRunning = false;
    /**
     * Filled by the availability check and shown in the status text while ADB is on; empty means
     * no address was found.
     */
    String str_ipAddress = "";

    private Context mContext;
    private Handler mHandler;

    // Checks root, network and IP in the background; the last failing check decides the status text
    Runnable checkingAvailability = new Runnable() {
        @Override
        public void run() {
            int rsId = 0;
            boolean isOkey = true;
            if (!UtilsRoot.isDeviceRooted()) {
                rsId = R.string.need_to_grant_root;
                isOkey = false;
            }
            if (!UtilsNetwork.isNetworkAvailable(mContext)) {
                rsId = R.string.no_connection_established;
                isOkey = false;
            }
            str_ipAddress = UtilsNetwork.getIPAddress(true);
            if (str_ipAddress.isEmpty()) {
                rsId = R.string.cant_get_ip_address;
                isOkey = false;
            }
            // Copied into a final local so the UI-thread Runnable can capture it.
            final int rsIdForThread = rsId;
            if (!isOkey) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disableSwitchWithStatus(rsIdForThread);
                        stopProgressiveAndHide();
                    }
                });
            } else {
                // The saved state is loaded only when every check passed, so setStatus shows what
                // the last toggle stored.
                isRunning = UtilsDatabase.getAdbRunning(mContext);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The switch is re-enabled only here and after a toggle; when a check
                        // fails it stays disabled, as onResume left it.
                        switch_turnOnOff.setEnabled(true);
                        stopProgressiveAndHide();
                        setStatus();
                    }
                });
            }
        }
    };

    Runnable runnable_switchOn = new Runnable() {
        @Override
        public void run() {
            // Runs off the UI thread; the flag is saved and the notification posted only after
            // this call returns.
            UtilsADB.suduOpenADBForNetwork();
            isRunning = true;
            UtilsDatabase.setAdbRunning(mContext, isRunning);
            UtilsNotification.makeNotification(mContext);
            // Views may only be touched on the UI thread, so the redraw is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setStatus();
                    switch_turnOnOff.setEnabled(true);
                    stopProgressiveAndHide();
                }
            });
        }
    };

    Runnable runnable_switchOff = new Runnable() {
        @Override
        public void run() {
            // Mirrors runnable_switchOn: it closes ADB, clears the saved flag and removes the
            // notification before the UI refreshes.
            UtilsADB.suduCloseADBForNetwork();
            isRunning = false;
            UtilsDatabase.setAdbRunning(mContext, isRunning);
            UtilsNotification.removeNotification(mContext);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setStatus();
                    switch_turnOnOff.setEnabled(true);
                    stopProgressiveAndHide();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        UtilsFullScreen.makeItFullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView so the ids can be found; it fails if a required view
        // is missing.
        ButterKnife.bind(this);
        mContext = this;
        mHandler = new Handler();
        analytics();
    }

    /**
     * Sends one screen-view hit for this screen through the application's shared analytics
     * tracker.
     */
    private void analytics() {
        MyApplication application = (MyApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Lan ADB Main");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reruns the availability check, since root, network or IP may have changed
        // while the activity was away.
        startProgressiveAndShow();
        switch_turnOnOff.setEnabled(false);
        new Thread(checkingAvailability).start();
    }

    private void stopProgressiveAndHide() {
        pb_smooth.progressiveStop();
        pb_smooth.setVisibility(View.INVISIBLE);
    }

    private void startProgressiveAndShow() {
        pb_smooth.progressiveStart();
        pb_smooth.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws the switch, text and image from isRunning alone; the IP goes into the adb_connect
     * string only when ADB is on.
     */
    private void setStatus() {
        if (isRunning) {
            switch_turnOnOff.setChecked(true);
            tv_status.setText(getString(R.string.adb_connect, str_ipAddress));
            iv_on_off.setImageResource(R.drawable.on_image);
        } else {
            switch_turnOnOff.setChecked(false);
            tv_status.setText(R.string.connected);
            iv_on_off.setImageResource(R.drawable.off_image);
        }
    }

    /**
     * Called only after a failed check, so rsId is always the string resource that check set,
     * never the initial 0.
     */
    private void disableSwitchWithStatus(int rsId) {
        switch_turnOnOff.setEnabled(false);
        tv_status.setText(rsId);
    }

    /**
     * Fires on every change of the checked state; the branch follows the new state and disables
     * the switch until the worker thread re-enables it.
     */
    @OnCheckedChanged(R.id.switch_turnOnOff)
    void switch_on_off() {
        if (switch_turnOnOff.isChecked()) {
            startProgressiveAndShow();
            switch_turnOnOff.setEnabled(false);
            new Thread(runnable_switchOn).start();
        } else {
            startProgressiveAndShow();
            switch_turnOnOff.setEnabled(false);
            new Thread(runnable_switchOff).start();
        }
    }

    private void switchedOn() {
        switch_turnOnOff.setEnabled(false);
        UtilsADB.suduOpenADBForNetwork();
        isRunning = true;
        UtilsDatabase.setAdbRunning(mContext, isRunning);
        UtilsNotification.makeNotification(mContext);
        setStatus();
        switch_turnOnOff.setEnabled(true);
    }

    private void switchedOff() {
        switch_turnOnOff.setEnabled(false);
        UtilsADB.suduCloseADBForNetwork();
        isRunning = false;
        UtilsDatabase.setAdbRunning(mContext, isRunning);
        UtilsNotification.removeNotification(mContext);
        setStatus();
        switch_turnOnOff.setEnabled(true);
    }
}
