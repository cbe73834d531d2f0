package com.alnolin.lanwifiadb.Utils;

import java.io.File;

public class UtilsRoot {

    /**
     * True when an su that can be run stands in a folder of the PATH, as on a rooted phone.
     */
    public static boolean isDeviceRooted() {
        // Only folders on PATH are searched; an su stored elsewhere is not found.
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            if (new File(dir, "su").canExecute()) {
                return true;
            }
        }
        return false;
    }
}
