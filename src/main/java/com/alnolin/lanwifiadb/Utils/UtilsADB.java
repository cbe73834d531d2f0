package com.alnolin.lanwifiadb.Utils;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

public class UtilsADB {

    /**
     * 5555 is the usual port that adb connect tries when none is given.
     */
    public static void suduOpenADBForNetwork() {
        setAdbTcpPort(5555);
    }

    /**
     * Port -1 turns adb over network off and leaves adb on USB alone.
     */
    public static void suduCloseADBForNetwork() {
        setAdbTcpPort(-1);
    }

    /**
     * Sets the port as root and restarts adbd; returns once su has exited.
     */
    private static void setAdbTcpPort(int port) {
        try {
            Process su = Runtime.getRuntime().exec("su");
            OutputStream os = su.getOutputStream();
            // adbd reads the port only when it starts, so the restart must follow setprop; exit
            // ends su so waitFor returns.
            os.write(("setprop service.adb.tcp.port " + port + "\nstop adbd\nstart adbd\nexit\n").getBytes());
            // Closing stdin tells su no more commands are coming.
            os.close();
            su.waitFor();
        } catch (IOException | InterruptedException e) {
            Log.e("UtilsADB", "su failed", e);
        }
    }
}
