package com.lanlaza.nexplayerengine;

import android.content.Context;

import java.util.HashMap;

/**
 * Object of this class can initialize nexWideVine(LEGACY) to recover from HW DRM failure.
 * ONLY available on devices which support nexWideVine engine
 *
 */
public class NexRecoveryDRMFail implements NexRecoveryAction {
    private final static String TAG = "NexRecoveryDRMFail";
    private final String contentPath;
    private final int sourceType;
    private final int transportType;
    private Context context;
    private final HashMap<String, String> mOptionalHeaderFields;
    private final String mMediaDrmKeyServer;
    /**
     * Stays null until a recovery passes the source type check, so release is a no-op before that.
     */
    private NexWVDRM mNexWVDRM = null;

    // We need to keep the listener as long as we setup nexWideVine.Keep it here after it is set
    /**
     * Keep the DRM license request listener as long as the player is using nexWideVine
     */
    final private INexDRMLicenseListener mLicenseRequestListener;

    public NexRecoveryDRMFail(Context context, String contentPath, int sourceType, String mediaDrmKeyServer,
            INexDRMLicenseListener requestlistener, HashMap<String, String> OptionalHeaderFields, int transportType) {

        this.context = context;
        this.contentPath = contentPath;
        this.sourceType = sourceType;
        this.mOptionalHeaderFields = OptionalHeaderFields;
        this.transportType = transportType;
        this.mMediaDrmKeyServer = mediaDrmKeyServer;
        this.mLicenseRequestListener = requestlistener;
    }

    /**
     * 1. release NexPlayer
     * 2. initialize nexWideVine
     * 3. open NexPlayer
     */
    private void recoverFromDRM(NexPlayer player) {
        // Close first so the engine can be reinitialised with nexWideVine before reopening.
        if (player.getState() > 1) {
            player.close();
        }

        // A source type of 0 closes the player and stops without creating a DRM manager.
        if (sourceType == 0) {
            return;
        }

        NexLog.d(TAG, "Starting the SW DRM Recovery");

        // Initiate NexWVDRM(LEGACY) for Software DRM
        if (mNexWVDRM != null) {
            mNexWVDRM.releaseDRMManager();
        }
        mNexWVDRM = new NexWVDRM(player);
        // Certificate file kept in the app's private files directory.
        String wvCertPath = context.getFilesDir().getAbsolutePath()+"/wvcert";

        if( mLicenseRequestListener != null ){
            mNexWVDRM.setLicenseRequestListener(mLicenseRequestListener);
        }
        if ( mOptionalHeaderFields != null ) {
            mNexWVDRM.setNexWVDrmOptionalHeaderFields(mOptionalHeaderFields);
        }
        // A nonzero result leaves the player closed and does not reopen it; the manager is still
        // kept for release.
        if ( mNexWVDRM.initDRMManager( player.getEnginePath(context), wvCertPath, mMediaDrmKeyServer, 0 ) != 0 ){
            NexLog.w(TAG, "SW DRM RECOVERY FAILED");
        } else {
            NexLog.d(TAG, "SW DRM RECOVERY SUCCEEDED");
            NexWVDRM.IWVDrmListener  drmlistener = mNexWVDRM.createWVDRMListener();
            mNexWVDRM.setListener(drmlistener);

            //explicitly set LEGACY mode to make sure nexPlayer engine is nexWideVine.
            player.setProperties(215, 2);
            player.open(contentPath, null, null, sourceType, transportType);
        }
    }

    @Override
    public boolean canRecover() {
        // Always true, so the player may retry this action after every failure.
        return true;
    }

    @Override
    public void recover(final NexPlayer nexPlayer) {
        Thread recoveryThread = new Thread(new Runnable() {
            @Override
            public void run() {
                recoverFromDRM(nexPlayer);
            }
        });
        recoveryThread.start();
    }

    @Override
    public void release() {
        if (mNexWVDRM != null) {
            // Frees the manager from the last recovery; earlier instances were released when
            // a later recovery replaced them.
            mNexWVDRM.releaseDRMManager();
        }
    }
}
