package com.lanlaza.nexplayerengine;

/**
 * This interface instructs the player how to perform recovery actions
 * 
 *
 */
public interface NexRecoveryAction {
    
    /**
     * The player calls this function to inspect whether the recovery action should be
     * instructed to the player or not.This function should return quickly (i.e. shouldn't do anything meaningful).
     * @return True if the player should instruct this action
     */
    boolean canRecover();
    
    /**
     * The player calls this function only if it thinks the recovery action can be successful.
     * Any meaningful functionality should be performed in this function
     * @param player The recovery action can call functions on the player for recovery purposes.E.g
     * player.close() or player.open()
     */
    void recover(NexPlayer player);
    
    /**
     * Call this function to clean up the acquired resources
     */
    void release();
}
