// Stand-in for the NexPlayer SDK's log facade (com.lanlaza.nexplayerengine.NexLog): writes to android.util.Log.
package com.lanlaza.nexplayerengine;

import android.util.Log;

public class NexLog {
    public static boolean Debug = false;

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
