package com.lanlaza.nexplayerengine;

import java.util.List;

/**
 * Object of this class can instruct the player to switch to a different CDN
 * if primary CDN is not performing well
 * 
 *
 */
public class NexRecoveryActionCDNSwitch implements NexRecoveryAction {

    private final static String TAG = "NexRecoveryActionCDNSwitch";
    /**
     * The list is held by reference, not copied, and each recovery removes its head, so it must be
     * mutable and is consumed across recoveries.
     */
    private final List<String> backupStreams;
    private final int sourceType;
    private final int transportType;
    
    /**
     * CDN backup stream URLs to try successively
     * @param backupStreams List of backup stream URLs to try
     * @param sourceType one of the NexContentInformation.SOURCE_TYPE_XXX values
     * @param transportType one of the NexContentInformation.TRANSPORT_TYPE_XXX values 
     */
    public NexRecoveryActionCDNSwitch(List<String> backupStreams, int sourceType, int transportType) {
        this.backupStreams = backupStreams;
        this.sourceType = sourceType;
        this.transportType = transportType;
    }
    
    private void recoverFromTimeout(NexPlayer player) {
        // Only states above 1 have an open stream to close before reopening.
        if (player.getState() > 1) {
            player.close();
        }
        
        // A source type of 0 closes the player but opens no backup.
        if (sourceType == 0) {
            return;
        }
            
        if (backupStreams.isEmpty()) return;

        // Removing the URL means a failed backup is never retried; once the list is empty,
        // canRecover returns false.
        String backup = backupStreams.remove(0);
        NexLog.d(TAG, "Falling back to backup URL:" + backup);
        player.open(backup, null, null, sourceType, transportType);
    }
    
    @Override
    public boolean canRecover() {
        return !backupStreams.isEmpty();
    }

    @Override
    public void recover(final NexPlayer nexPlayer) {
        // Close and open run on a new thread so the caller returns at once, as the interface asks
        // for recovery work.
        Thread recoveryThread = new Thread(new Runnable() {
            
            @Override
            public void run() {
                recoverFromTimeout(nexPlayer);
            }
        });
        recoveryThread.start();
    }

    @Override
    public void release() {
    }
}
