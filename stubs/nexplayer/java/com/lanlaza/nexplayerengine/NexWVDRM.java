// Stand-in for the NexPlayer SDK's software Widevine manager (NexWVDRM). The stand-in engine plays clear content only, so
// there is no licence to fetch: the manager keeps its settings and answers that it is ready.
package com.lanlaza.nexplayerengine;

import java.util.HashMap;

public class NexWVDRM {
    public interface IWVDrmListener {
        String onModifyKeyAttribute(String strKeyAttr);
    }

    private final NexPlayer mPlayer;
    private HashMap<String, String> mHeaders;
    private INexDRMLicenseListener mLicenseListener;
    private IWVDrmListener mListener;
    private String mServer;

    public NexWVDRM(NexPlayer player) {
        mPlayer = player;
    }

    public int initDRMManager(String enginePath, String filePath, String keyServerUri, int offlineMode) {
        mServer = keyServerUri;
        return 0;
    }

    public void releaseDRMManager() {
        mServer = null;
    }

    public void setNexWVDrmOptionalHeaderFields(HashMap<String, String> headers) {
        mHeaders = headers;
    }

    public void setLicenseRequestListener(INexDRMLicenseListener listener) {
        mLicenseListener = listener;
    }

    public void enableWVDRMLogs(boolean enable) {
    }

    public IWVDrmListener createWVDRMListener() {
        return keyAttribute -> keyAttribute;
    }

    public void setListener(IWVDrmListener listener) {
        mListener = listener;
    }
}
