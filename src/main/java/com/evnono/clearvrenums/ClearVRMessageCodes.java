package com.evnono.clearvrenums;

/**
 * Enumeration of ClearVR Message Codes. Can be used to check for warnings, errors etc and debug SDK issues.
 */
public enum ClearVRMessageCodes {
  
  ////////////////////////////////////////////////////////
  ///    PLAYER SPECIFIC MESSAGE CODES
  //////////////////////////////////////////////////////

  /**
   * Message is not supported. This indicates the content of the underlying `ClearVRMessage` should be viewed as debug information.
   */
  Unknown(0),
  /**
   * Generic warning.
   */
  GenericWarning(-2001),
  /**
   * Fatal error. ClearVR cannot start. File bug report to Evnono.
   */
  GenericFatalError(-2002),
  /**
   * Failed to set renderer mode.
   */
  SetRenderModeFailed(-2003),
  /**
   * API call is not supported on this platform.
   */
  APINotSupportedOnThisPlatform(-2004),
  /**
   * API is obsolete and should no longer be used.
   */
  APIObsolete(-2005),

  /**
   * END USER SIDE MESSAGE CODES
   */

  /**
   * Unspecified failure.
   */
  UnspecifiedFailure(-1000),
  /**
   * `ClearVRPlayer` was already initialized.
   */
  AlreadyInitialized(-1001),
  /**
   * Exception thrown by ClearVRCore.
   */
  FatalExceptionFromClearVRCore(-1002),
  /**
   * ClearVRCore was not properly initialized.
   */
  ClearVRCoreNotProperlyInitialized(-1003),
  /**
   * ClearVRCore was unable to parse media info.
   */
  ClearVRCoreUnableToParseMediaInfo(-1004),
  /**
   * Unable to generate device/application ID.
   */
  CannotGenerateDeviceAppId(-1005),
  /**
   * Content loading timed out.
   */
  ContentLoadingTimeout(-1006),
  /**
   * ClearVRCore initialization timed out.
   */
  ClearVRCoreInitializationTimeout(-1007),
  /**
   * Invalid or unsupported proxy settings passed to ClearVR player.
   */
  InvalidOrUnsupportedProxySettings(-1008),
  /**
   * Device not supported.
   */
  DeviceNotSupported(-1009),
  /**
   * Video decoder not initialized.
   */
  VideoDecoderNotInitialized(-1010),
  /**
   * Video decoding failure.
   */
  VideoDecoderDecodingFailure(-1011),
  /**
   * No hardware video decoder available.
   */
  NoHardwareVideoDecoderAvailable(-1012),
  /**
   * Video decoder cannot decode frame.
   */
  VideoDecoderCannotDecodeFrame(-1013),
  /**
   * Video decoder does not support content codec profile/level.
   */
  VideoDecoderDoesNotSupportProfileOrLevel(-1014),
  /**
   * Video content mime type not supported by the Evnono SDK.
   */
  VideoMimeTypeNotSupportedBySDK(-1015),
  /**
   * Video decoder cannot be configured with player settings.
   */
  VideoDecoderCannotConfigureDecoder(-1016),
  /**
   * Audio decoder not initialized.
   */
  AudioDecoderNotInitialized(-1020),
  /**
   * Audio decoding failure.
   */
  AudioDecoderDecodingFailure(-1021),
  /**
   * Audio decoder cannot decode current sample.
   */
  AudioDecoderCannotDecodeSample(-1022),
  /**
   * Content format is not supported by the audio decoder.
   */
  AudioDecoderFormatNotSupported(-1023),
  /**
   * Audio playback engine not initialized.
   */
  AudioPlaybackEngineNotInitialized(-1030),
  /**
   * Audio playback engine failure.
   */
  AudioPlaybackEngineFailure(-1031),
  /**
   * Video DRM generic error.
   */
  VideoDRMGenericError(-1050),
  /**
   * Video DRM scheme unsupported.
   */
  VideoDRMSchemeUnsupported(-1051),
  /**
   * Video DRM session denied by server.
   */
  VideoDRMSessionDeniedByServer(-1052),
  /**
   * Unable to provision device for Video DRM.
   */
  VideoDRMUnableToProvision(-1053),

  /**
   * Message code used internally to report a warning that is not supposed to be handled by the end-user.
   */
  UnspecifiedWarning(-1100),
  /**
   * Non-fatal exception thrown by ClearVRCore.
   */
  NonFatalExceptionFromClearVRCore(-1101),
  /**
   * Spatial audio not supported by the currently active content.
   */
  SpatialAudioNotSupported(-1102),
  /**
   * Video decoder overflow  at input.
   */
  VideoDecoderInputOverflow(-1103),
  /**
   * Video decoder overflow  at output.
   */
  VideoDecoderOutputOverflow(-1104),
  /**
   * Specified method not allowed in current state.
   */
  InvalidState(-1105),
  /**
   * Content does not support seek feature.
   */
  ContentDoesNotSupportSeek(-1106),
  /**
   * Cannot switch audio track.
   */
  CannotSwitchAudioTrack(-1107),
  /**
   * Cannot switch the content.
   */
  CannotSwitchContent(-1108),
  /**
   * Video decoder frame was dropped.
   */
  VideoDecoderFrameDropped(-1109),
  /**
   * An internal request was cancelled before it was completed.
   */
  RequestCancelled(-1110),
  /**
   * Video decoder is too slow to decode on this device. Content may play smoothly at a lower resolution.
   */
  VideoDecoderTooSlow(-1111),
  /**
   * Video decoder produced an error while being configured.
   */
  VideoDecoderConfigureDecoderThrewWarning(-1112),
  /**
   * Video decoder frame was dropped because it was missing metadata.
   */
  VideoDecoderFrameWithoutMetadataDropped(-1113),
  /**
   * Video decoder is taking longer than expected to prime.
   */
  VideoDecoderSlowPriming(-1114),
  /**
   * `prepareContentForPlayout()` call cancelled.
   */
  PrepareContentForPlayoutCancelled(-1115),

  /**
   * Message code used to signal that the user requested an action performed correctly.
   */
  GenericOK(-1200),
  /**
   * Message code used internally to report information that is not supposed to be handled by the end-user.
   */
  GenericInfo(-1201),
  /**
   * Version of the backend
   */
  OpenGLBackendVersion(-1202),
  /**
   * Capabilities of the video decoder to decode HEVC streams.
   */
  VideoDecoderCapabilities(-1203),
  /**
   * The active audio track changed.    
   */
  AudioTrackChanged(-1204),
  /**
   * The content Stereoscopic mode changed (either due to switching content or the content itself changing its mode).
   */
  StereoscopicModeChanged(-1205),
  /**
   * Video DRM session established.
   */
  VideoDRMSessionEstablished(-1206),
  /**
   * Activated ABR level for element.
   */
  ABRLevelActivated(-1207),
  /**
   * Synchronization state changed.
   */
  SyncStateChanged(-1208),

  /**
   * Active tracks changed.
   */
  ActiveTracksChanged(-1209),

  /**
   * AudioFocusGained
   */
  AudioFocusGained(-1210),

  /**
   * Focus Lost
   */
  AudioFocusLost(-1211),
  /**
   * Debugging purposes only - message must be passed through the main thread to the app.
   */
  CallApp(-1299),

  ////////////////////////////////////////////////////////
  ///    CORE SPECIFIC MESSAGE CODES
  //////////////////////////////////////////////////////

  /**
   * ClearVRCore is uninitialized
   */
  ClearVRCoreStateUninitialized(-1300),
  /**
   * ClearVRCore is initializing
   */
  ClearVRCoreStateInitializing(-1301),
  /**
   * ClearVRCore is initialized
   */
  ClearVRCoreStateInitialized(-1302),
  /**
   * ClearVRCore is running
   */
  ClearVRCoreStateRunning(-1303),
  /**
   * ClearVRCore is pausing
   */
  ClearVRCoreStatePausing(-1304),
  /**
   * ClearVRCore has paused
   */
  ClearVRCoreStatePaused(-1305),
  /**
   * ClearVRCore is buffering
   */
  ClearVRCoreStateBuffering(-1306),
  /**
   * ClearVRCore seeking
   */
  ClearVRCoreStateSeeking(-1307),
  /**
   * ClearVRCore switching content
   */
  ClearVRCoreStateSwitchingContent(-1308),
  /**
   * ClearVRCore has finished playback
   */
  ClearVRCoreStateFinished(-1309),
  /**
   * ClearVRCore has been stopped
   */
  ClearVRCoreStateStopped(-1310),

  /**
   * Internal code - ignore.
   */
  TestContentSupportedInternalReport(-1400);

  /**
   * Player codes range from -1000 to -2005 and core state codes from -1300 to -1310. Unknown alone
   * is 0, and values must stay unique for the lookups.
   */
  public final int value;
  private ClearVRMessageCodes(int value) {
    this.value = value;
  }

  /**
   * @suppress 
   * @deprecated 
   */
  @Deprecated
  public static ClearVRMessageCodes getClearVRCoreMessageCode(int value) {
    // This only forwards to getClearVRMessageCode and is kept for existing callers.
    return getClearVRMessageCode(value);
  }

  /**
   * This is a linear scan in declaration order. Any code not listed, for example one added by a
   * newer core, maps to Unknown (0) rather than failing.
   */
  public static ClearVRMessageCodes getClearVRMessageCode(int value) {
    // Without a match the scan runs through every constant, so the cost grows with the number of
    // codes.
    for (ClearVRMessageCodes i : ClearVRMessageCodes.values()) {
      if (i.getValue() == value) {
        return i;
      }
    }
    return Unknown;
  }

  /**
   * If this method returns `true` this means that the passed-in value corresponds to a known Evnono message code. If the value represents a Evnono Message code is returns `true`, else it returns `false` (also if the message code/value is unknown eg., after an update).
   * @param value Value to check (the one returned by the ClearVRMessage::code method).
   * @return A boolean indicating if the passed-in value corresponds to a known Evnono message code. If the value represents a Evnono Message code it returns true, else it returns false.
   */
  public static boolean getIsClearVRMessageCode(int value) {
    // This returns true for 0, since Unknown is listed with that value, so it cannot tell a
    // literal 0 apart.
    for (ClearVRMessageCodes i : ClearVRMessageCodes.values()) {
      if (i.getValue() == value) {
        return true;
      }
    }
    return false;
  }

  /**
   * Gets value represented by this enum.
   * @return value represented by this enum.
   */
  public int getValue() {
    return this.value;
  }
}
