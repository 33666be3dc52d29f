// Stand-in for the NexPlayer SDK's event receiver (NexEventReceiver): every event is a no-op until overridden.
package com.lanlaza.nexplayerengine;

public abstract class NexEventReceiver {
    public void onAsyncCmdComplete(NexPlayer mp, int command, int result, int param1, int param2) {
    }

    public void onTime(NexPlayer mp, int millisec) {
    }

    public void onProgramTime(NexPlayer mp, String strTag, long offset) {
    }

    public void onStatusReport(NexPlayer mp, int msg, int param1) {
    }

    public void onBufferingBegin(NexPlayer mp) {
    }

    public void onBufferingEnd(NexPlayer mp) {
    }

    public void onError(NexPlayer mp, NexPlayer.NexErrorCode errorCode) {
    }

    public void onDataInactivityTimeOut(NexPlayer mp) {
    }

    public void onVideoRenderCreate(NexPlayer mp, int width, int height, Object rgbBuffer) {
    }

    public void onTrackDown(NexPlayer mp, int fromTrack, int toTrack) {
    }

    public void onReceivedLicenseUrl(NexPlayer mp, String url) {
    }

    public void onRecovery(NexPlayer mp, int errorCode, int subErrorCode, Object extraInfo) {
    }
}
