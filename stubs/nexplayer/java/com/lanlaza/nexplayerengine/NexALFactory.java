// Stand-in for the NexPlayer SDK's adaptation-layer factory (NexALFactory): the engine's codec and
// renderer set for one device; the stand-in engine decodes nothing, so it only keeps what it was
// opened with until released.
package com.lanlaza.nexplayerengine;

import android.content.Context;

public class NexALFactory {
    private Context mContext;
    private String mDeviceModel;
    private int mLogLevel;
    private int mColorDepth;

    /** Opens the factory for the device model; false when no context is given. */
    public boolean init(Context context, String deviceModel, String renderMode, int logLevel, int colorDepth) {
        if (context == null) {
            return false;
        }
        mContext = context;
        mDeviceModel = deviceModel;
        mLogLevel = logLevel;
        mColorDepth = colorDepth;
        return true;
    }

    public void release() {
        mContext = null;
    }
}
