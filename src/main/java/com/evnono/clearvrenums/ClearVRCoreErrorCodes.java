package com.evnono.clearvrenums;

/**
 * All known codes are zero or negative. UnknownError (0) is also what the lookup returns for any
 * unlisted code, so 0 and an unknown code cannot be told apart.
 */
public enum ClearVRCoreErrorCodes {
  /**
   * Error happened, but the error does not correspond to any ClearVRCoreErrorCode known by this version of the SDK.
   */
  UnknownError(0),
  /**
   * Generic error
   */
  GenericError(-1),
  /**
   * Invalid protobuf payload
   */
  InvalidProtoPayload(-2),
  /**
   * No ClearVRCore instance was active at the time the error occurred.
   */
  NoClearVRCoreActiveError(-5),
  /**
   * ClearVRCore configuration is incorrect/unsupported.
   */
  ClearVRCoreConfigurationError(-6),
  /**
   * A ClearVRCore instance already exists.
   */
  ClearVRCoreInstanceAlreadyExistsError(-7),
  /**
   * ClearVRCore instance is already initialized, but it should not be.
   */
  ClearVRCoreInstanceAlreadyInitializedError(-8),
  /**
   * State change to requested state not allowed.
   */
  ClearVRCoreStateChangeNotAllowed(-10),
  /**
   * Command was interrupted.
   */
  InterruptedCommand(-13),
  /**
   * No operation command.
   */
  NoOpCommand(-14),
  /**
   * Generic but fatal license error.
   */
  LicenseGenericError(-20),
  /**
   * Invalid file signature.
   */
  LicenseFileSignatureInvalidError(-21),
  /**
   * Invalid license signature.
   */
  LicenseSignatureValidationFailedError(-22),
  /**
   * Invalid format version.
   */
  LicenseFormatVersionUnsupportedError(-23),
  /**
   * A license is required but not provided.
   */
  LicenseNoneProvided(-24),
  /**
   * One or more errors occurred while attempting to obtain a license session.
   */
  UnableToObtainSessionLicense(-25),
  /**
   * Offline license is invalid.
   */
  OfflineLicenseInvalid(-26),
  /**
   * Offline license is expired.
   */
  OfflineLicenseExpired(-27),
  /**
   * I/O Error.
   */
  InternalIOError(-30),
  /**
   * Error occurred during identity detection.
   */
  IdentityDetectionError(-31),
  /**
   * Generic network error.
   */
  NetworkError(-40),
  /**
   * TCP connection error.
   */
  NetworkTCPConnectionError(-42),
  /**
   * Network disconnect error.
   */
  NetworkDisconnectError(-43),
  /**
   * Context cancelled.
   */
  NetworkContextCancelled(-44),
  /**
   * Corrupt data returned.
   */
  NetworkCorruptData(-45),
  /**
   * Unknown HTTP error.
   */
  NetworkHTTPUnknownError(-46),
  /**
   * Content settings error.
   */
  ContentSettingsError(-50),
  /**
   * Invalid projection override settings.
   */
  InvalidProjectionOverrideSettings(-51),
  /**
   * Hardware decoder limitation.
   */
  HardwareDecoderLimitationError(-60),
  /**
   * Measurement output error.
   */
  MeasurementOutputError(-70),
  /**
   * Generic and unrecoverable tile calculation error.
   */
  TileCalculationGenericError(-80),
  /**
   * Generic and unrecoverable tile assignment error.
   */
  TileAssignmentGenericError(-90),
  /**
   * No free request slot available.
   */
  TileAssignmentNoFreeSlotAvailableError(-91),
  /**
   * Error writing Protobuf text output.
   */
  ProtobufOutputError(-100),
  /**
   * Error writing Protobuf binary output.
   */
  BinaryOutputError(-101),
  /**
   * Generic and unrecoverable GoHEVC error.
   */
  GoHEVCGenericError(-110),
  /**
   * Unknown decoder level.
   */
  UnknownDecoderLevelError(-111),
  /**
   * Generic ClearVR manifest error.
   */
  ManifestGenericError(-120),
  /**
   * Invalid ClearVR manifest.
   */
  ManifestInvalidError(-121),
  /**
   * Invalid manifest URL.
   */
  InvalidManifestURLError(-122),
  /**
   * Invalid URL scheme.
   */
  InvalidURLSchemeError(-123),
  /**
   * ClearVR manifest not supported.
   */
  ManifestNotSupportedError(-124),
  /**
   * Generic error when parsing ClearVR content format.
   */
  ContentFormatGenericError(-130),
  /**
   * Unsupported ClearVR content format version.
   */
  ContentFormatUnsupportedVersionError(-131),
  /**
   * Unsupported ClearVR media projection type.
   */
  ContentFormatUnsupportedProjectionError(-132),
  /**
   * Invalid ClearVR content format data.
   */
  ContentFormatInvalid(-133),
  /**
   * Unsupported ClearVR content type.
   */
  ContentFormatUnsupportedType(-134),
  /**
   * No supported manifest bundles were found.
   */
  NoSupportedBundlesFound(-135),
  /**
   * Generic error when parsing ClearVR index format.
   */
  IndexFormatGenericError(-140),
  /**
   * Unsupported ClearVR index format version.
   */
  IndexFormatUnsupportedVersionError(-141),
  /**
   * Generic ClearVR tile info store error.
   */
  InfoStoreGenericError(-142),
  /**
   * Generic error when parsing ClearVR data format.
   */
  DataFormatGenericError(-150),
  /**
   * Unsupported ClearVR data format version.
   */
  DataFormatUnsupportedVersionError(-151),
  /**
   * Generic error when parsing audio format.
   */
  AudioFormatGenericError(-160),
  /**
   * Unsupported audio format.
   */
  AudioFormatUnsupportedAudioFormatError(-161),
  /**
   * Generic error while configuring parameters.
   */
  ParameterGenericError(-170),
  /**
   * Key does not exist in parameters.
   */
  ParameterKeyDoesntExistError(-171),
  /**
   * Value is not valid for the parameter key.
   */
  ParameterSetContainsInvalidValue(-172),
  /**
   * Parameter is not initialized.
   */
  ParameterNotInitializedError(-173),
  /**
   * Parameter was already initialized, but should not be.
   */
  ParameterAlreadyInitializedError(-175),
  /**
   * Parameter was already running, but should not be.
   */
  ParameterAlreadyRunningError(-176),
  /**
   * Parameter is read-only.
   */
  ParameterIsReadOnlyError(-177),
  /**
   * No audio selected.
   */
  ParameterNoAudioSelectedError(-178),
  /**
   * Indexing is not supported.
   */
  ParameterDoesntSupportIndexingError(-180),
  /**
   * Request requires indexing, but content doesn't provide it.
   */
  ParameterRequiresIndexingError(-181),
  /**
   * Invalid index specified.
   */
  ParameterInvalidIndexError(-182),
  /**
   * Content ID is not supported.
   */
  ParameterDoesntSupportContentIDError(-183),
  /**
   * Invalid content ID.
   */
  ParameterInvalidContentIDError(-184),
  /**
   * Seeking is not available (i.e., no index is available).
   */
  SeekNotAvailable(-190),
  /**
   * Audio track does not exist in current content.
   */
  AudioTrackDoesntExist(-191),
  /**
   * ABR level does not exist in current content.
   */
  ABRLevelDoesntExist(-192),
  /**
   * Content switch not possible because of incompatible state.
   */
  ContentSwitchNotPossible(-193),
  /**
   * Cannot switch to stereoscopic because current representation is monoscopic.
   */
  CannotSwitchToStereoContentRepresentationIsMono(-194),
  /**
   * Currently in non-running state. Can only perform ABR switch in running state.
   */
  CannotPerformABRSwitchDuringNonRunningState(-195),
  /**
   * Cannot switch to stereoscopic because the content or SDK force its mode to monoscopic.
   */
  CannotSwitchToStereoForceMonoEnabled(-196),
  /**
   * Invalid flags set.
   */
  IllegalFlags(-199),
  /**
   * Cannot switch to stereoscopic because a second video decoding instance could not be created
   */
  CannotSwitchToStereoInsufficientDecoder(-200),
  /**
   * Stats store is empty or unreachable.
   */
  InvalidStatsReport(-210),
  /**
   * Interactions such as pause/seek not available during a Live Event.
   */
  InteractionNotAvailableDuringLiveEvent(-230),
  /**
   * No DRM struct provided.
   */
  NoDRMStructProvided(-300),
  /**
   * Invalid license server type.
   */
  InvalidLicenseServerType(-301),
  /**
   * Unable to retrieve DRM license.
   */
  UnableToRetrieveLicense(-303),
  /**
   * Content is not protected.
   */
  ContentNotProtected(-304),
  /**
   * Invalid PEM certificate data.
   */
  InvalidPEM(-305),
  /**
   * Device does not support the DRM schemes.
   */
  DRMSchemesNotSupportedOnDevice(-307),
  /**
   * DRM decryption error occurred.
   */
  DecryptionError(-308),
  /**
   * Generic test frame error.
   */
  TestFrameGenericError(-310),
  /**
   * Codec is not supported.
   */
  UnsupportedTestFrameCodec(-311),
  /**
   * Codec profile is not supported.
   */
  UnsupportedTestFrameCodecProfile(-312),
  /**
   * Encrypted content is not supported.
   */
  UnsupportedTestFrameEncrypted(-313),
  /**
   * Dimensions are not supported.
   */
  UnsupportedTestFrameDimensions(-314),
  /**
   * Error saving ClearVR persistence data to disk.
   */
  SavingPersistence(-320),
  /**
   * Invalid ClearVR persistence path.
   */
  InvalidPersistencePath(-321),
  /**
   * Error saving core state.
   */
  SavingCoreState(-322),
  /**
   * Error loading core state.
   */
  LoadingCoreState(-323),
  /**
   * Unsupported timing value encountered.
   */
  TimingUnsupportedValue(-330),
  /**
   * Cannot retrieve wallclock time for non-live content.
   */
  TimingWallclockNotSupportedForNonLive(-331),
  /**
   * Timing not available during current state.
   */
  TimingNotAvailableInCurrentState(-332),
  /**
   * Cannot load content because the sync settings are invalid.
   */
  InvalidSyncSettings(-340),
  /**
   * Attempt to enable sync not allowed.
   */
  EnableSyncNotAllowed(-341),
  /**
   * Playback rate not supported/allowed.
   */
  InvalidPlaybackRate(-342),
  /**
   * Meta manifest parsing error.
   */
  MetaManifestParsingError(-350),
  /**
   * Unable to determine if meta manifest is supported.
   */
  MetaManifestUnableToDetermineSupport(-351),
  /**
   * Unsupported meta manifest version.
   */
  MetaManifestUnsupportedVersion(-353),
  /**
   * Unable to retrieve decoder capabilities from the network.
   */
  DecoderCapabilitiesNetworkRetrievalError(-360),
  /**
   * Decoder capabilities were not found.
   */
  DecoderCapabilitiesNotFound(-361),
  /**
   * Event manifest generic error.
   */
  EventManifestGenericError(-370),
  /**
   * Event manifest parsing error.
   */
  EventManifestParsingError(-371),
  /**
   * Unsupported event manifest version.
   */
  EventManifestUnsupportedVersion(-372),
  /**
   * Non-homogenous tile size encountered.
   */
  NonHomogenousTileSize(-380),
  /**
   * Invalid ClearVR feed index.
   */
  InvalidFeedIdx(-381),
  /**
   * Requested feed layout cannot fit into a single hardware video decoder.
   */
  UnableToFitRequestedFeedLayoutInDecoder(-382),
  /**
   * HTTP 400 error received while performing network request.
   */
  NetworkHTTP400(-400),
  /**
   * HTTP 401 error received while performing network request.
   */
  NetworkHTTP401(-401),
  /**
   * HTTP 402 error received while performing network request.
   */
  NetworkHTTP402(-402),
  /**
   * HTTP 403 error received while performing network request.
   */
  NetworkHTTP403(-403),
  /**
   * HTTP 404 error received while performing network request.
   */
  NetworkHTTP404(-404),
  /**
   * HTTP 405 error received while performing network request.
   */
  NetworkHTTP405(-405),
  /**
   * HTTP 406 error received while performing network request.
   */
  NetworkHTTP406(-406),
  /**
   * HTTP 407 error received while performing network request.
   */
  NetworkHTTP407(-407),
  /**
   * HTTP 408 error received while performing network request.
   */
  NetworkHTTP408(-408),
  /**
   * HTTP 409 error received while performing network request.
   */
  NetworkHTTP409(-409),
  /**
   * HTTP 410 error received while performing network request.
   */
  NetworkHTTP410(-410),
  /**
   * HTTP 411 error received while performing network request.
   */
  NetworkHTTP411(-411),
  /**
   * HTTP 412 error received while performing network request.
   */
  NetworkHTTP412(-412),
  /**
   * HTTP 4xx error received while performing network request.
   */
  NetworkHTTP4xx(-499),
  /**
   * HTTP 500 error received while performing network request.
   */
  NetworkHTTP500(-500),
  /**
   * HTTP 501 error received while performing network request.
   */
  NetworkHTTP501(-501),
  /**
   * HTTP 502 error received while performing network request.
   */
  NetworkHTTP502(-502),
  /**
   * HTTP 503 error received while performing network request.
   */
  NetworkHTTP503(-503),
  /**
   * HTTP 504 error received while performing network request.
   */
  NetworkHTTP504(-504),
  /**
   * HTTP 505 error received while performing network request.
   */
  NetworkHTTP505(-505),
  /**
   * HTTP 506 error received while performing network request.
   */
  NetworkHTTP506(-506),
  /**
   * HTTP 507 error received while performing network request.
   */
  NetworkHTTP507(-507),
  /**
   * HTTP 508 error received while performing network request.
   */
  NetworkHTTP508(-508),
  /**
   * HTTP 509 error received while performing network request.
   */
  NetworkHTTP509(-509),
  /**
   * HTTP 510 error received while performing network request.
   */
  NetworkHTTP510(-510),
  /**
   * HTTP 511 error received while performing network request.
   */
  NetworkHTTP511(-511),
  /**
   * HTTP 5xx error received while performing network request.
   */
  NetworkHTTP5xx(-599),
  /**
   * CMS generic error.
   */
  CMSGenericError(-600),
  /**
   * CMS unknown backend.
   */
  CMSBackendUnknown(-601),
  /**
   * Error reading local file.
   */
  CMSErrorReadingLocalFile(-602),
  /**
   * Error parsing local file.
   */
  CMSErrorParsingLocalFile(-603),
  /**
   * CMS request error.
   */
  CMSRequestError(-604);


  /**
   * These values must stay unique; the lookup returns the first constant whose value matches.
   */
  public final int value;
  private ClearVRCoreErrorCodes(int value) {
    this.value = value;
  }

  /**
   * Gets the enum representing the specified ClearVRCoreErrorCode.
   * @param value Value to convert to ClearVRCoreErrorCode enum value
   * @return ClearVRCoreErrorCode enum value
   */
  public static ClearVRCoreErrorCodes getClearVRCoreErrorCode(int value) {
    // This is a linear scan in declaration order, run once per lookup. For example,
    // getClearVRCoreErrorCode(-404) gives NetworkHTTP404, while -413 has no constant and gives
    // UnknownError.
    for (ClearVRCoreErrorCodes i : values()) {
      if (i.compare(value)) {
        return i;
      }
    }
    // An unlisted code is folded into UnknownError rather than rejected. Use
    // getIsClearVRCoreErrorCode to tell a real 0 from an unknown value.
    return UnknownError;
  }

  /**
   * Returns true if value is a valid ClearVRCoreErrorCode.
   * @param value the value to validate.
   * @return True if value is a valid ClearVRCoreErrorCode, else false.
   */
  public static boolean getIsClearVRCoreErrorCode(int value) {
    // Unlike the lookup above, this returns false for unknown values. It still returns true for 0,
    // because UnknownError is listed with that value.
    for (ClearVRCoreErrorCodes i : ClearVRCoreErrorCodes.values()) {
      if (i.getValue() == value) {
        return true;
      }
    }
    return false;
  }

  /**
   * Compares this to a ClearVRCoreErrorCode value.
   * @param v Core ClearVRCoreErrorCode value to compare to.
   * @return Boolean indicating whether the values matched or not.
   */
  public boolean compare(int v) {
    return this.value == v;
  }

  /**
   * Gets value represented by this enum.
   * @return Value represented by this enum.
   */
  public int getValue() {
    return this.value;
  }
}
