// Stands in for the callback interface of the ClearVR core binding (gomobile-bound native library,
// not available): the core calls these methods on the handler registered with
// Clearvrcore.registerCallbackHandler.
package clearvrcore;

public interface CallbackHandler {
    void stateChanged(String state);

    void event(String eventKey, String eventValue);

    void frameFinished(long presentationTimeStampNanoseconds, FrameOutput frameOutput, byte[] videoData, byte[] audioData);

    long videoDecoderQueueSize();

    StatsReport reportStats();

    String getKeyRequest(String drmContentID, int contentID, String drmUUID, String defaultURL, String schemeDrmCommonSysId);

    void provideKeyResponse(String drmContentID, int contentID, String responseData);
}
