// Stand-in for the NexPlayer SDK's CEA-708 decoder state (NexEIA708Struct): it keeps the latest
// service block handed to it; the stand-in decodes no caption commands.
package com.lanlaza.nexplayerengine;

public class NexEIA708Struct {
    private int mService;
    private byte[] mData;

    /** Takes a service block; false when it holds no bytes. */
    public boolean SetSourceByteStream(int serviceNo, byte[] data, int len) {
        if (data == null || len <= 0) {
            return false;
        }
        mService = serviceNo;
        mData = java.util.Arrays.copyOf(data, Math.min(len, data.length));
        return true;
    }
}
