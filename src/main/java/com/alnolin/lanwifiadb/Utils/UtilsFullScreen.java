/*
 * Hides an activity's title bar and makes its window full screen; it must run before any content
 * is set, because window features cannot be requested after that.
 */
package com.alnolin.lanwifiadb.Utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class UtilsFullScreen {

    public static void makeItFullScreen(Activity activity){
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
