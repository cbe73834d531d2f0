/*
 * Stores and reads one boolean, whether ADB over the network is on, in private SharedPreferences
 * so the state outlives the activity; a missing key reads as false.
 */
package com.alnolin.lanwifiadb.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UtilsDatabase {

    public static final String PREF = "PREFS";
    public static final String IS_RUNNING = "i_r";

    /**
     * apply() updates the in-memory value at once and writes it to disk asynchronously.
     */
    public static void setAdbRunning(Context context, boolean is_running) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_RUNNING, is_running);
        editor.apply();
    }

    public static boolean getAdbRunning(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(IS_RUNNING, false);
    }
}
