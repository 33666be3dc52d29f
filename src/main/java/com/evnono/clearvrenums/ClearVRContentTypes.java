package com.evnono.clearvrenums;

  /**
  * Enumeration of known ClearVR content types. Use [getRequiresVideoDecoderPriming] to check whether an item of this enum needs priming of the Video Decoder.
  */
public enum ClearVRContentTypes {
  /**
    * Unknown stream type. ClearVRContentType type is `ClearVRContentType.Unknown ~/ unknown`.
    */
  Unknown("unknown", 0, 0),
  /**
    * ClearVR content. ClearVRContentType type is `ClearVRContentType.ClearVR ~/ clearvr`. Depending on the device and chipset, ClearVR decoder priming can be slow (up to a few seconds) and required or less slow (up to 1 second) or not required. So make sure to take actions accordingly.
    */
  ClearVR("clearvr", 10, 1),
  /**
    * Progressive MP4 content. ClearVRContentType type is `ClearVRContentType.ProgressiveMP4 ~/ progressive-mp4`. Depending on the device and chipset, Video decoder priming can be slow (up to a few hundred ms) or super-fast (less than a ms).
    */
  ProgressiveMP4("progressive-mp4", 1, 2),
  /**
    * HLS content. ClearVRContentType type is `ClearVRContentType.HLS ~/ hls`. Depending on the device and chipset, Video decoder priming can be slow (up to a few hundred ms) or super-fast (less than a ms).
    */
  HLS("hls", 1, 3);


  private final String value;
  private final int numberOfPrimingFramesRequired;
  private final int clearVRCoreValue;
  /**
   * The second argument is the priming frame count, and only 0, 1 or more than 5 is accepted. A
   * constant with 2 to 5 throws while the enum class initializes, so every use of the enum fails.
   */
  private ClearVRContentTypes(String value, int numberOfPrimingFramesRequired, int clearVRCoreValue) {
    // The check runs once for each constant when the class loads.
    if (numberOfPrimingFramesRequired == 0 || numberOfPrimingFramesRequired == 1 || numberOfPrimingFramesRequired > 5) {
      this.value = value;
      this.numberOfPrimingFramesRequired = numberOfPrimingFramesRequired;
      this.clearVRCoreValue = clearVRCoreValue;
    } else {
      throw new RuntimeException("Invalid enum value. Only 0, 1 and > 5 are supported.");
    }
  }

  /**
   * Gets the appropriate ClearVRContentType from the ClearVR Core value.
   * @param clearVRCoreValue The ClearVR Core value for this ClearVR enum.
   * @return The matching ClearVRContentType, or Unknown if none matches.
   */
  public static ClearVRContentTypes getClearVRContentTypeFromClearVRCoreValue(int clearVRCoreValue) {
    // This is a linear scan over four constants. An unmatched core value gives Unknown, so 0 and
    // any unlisted number both map to Unknown.
    for (ClearVRContentTypes i : values()) {
      if (i.clearVRCoreValue == clearVRCoreValue) {
        return i;
      }
    }
    return Unknown;
  }

  /**
   * Compare this ClearVRContentType to a string value.
   * @param otherValue The string value to compare this ClearVRContentType to.
   * @return Returns `true` if values match, else it will return `false`.
   */
  public boolean compare(String otherValue) {
    // The match is exact and case-sensitive, and a null otherValue gives false.
    return this.value.equals(otherValue);
  }

  /**
   * Gets the minimum number of video frames that need to be primed in the video decoder before starting the stream (if required). Only relevant if [ClearVRContentType.getRequiresVideoDecoderPriming] returns `true`.
   * @return a `Int` representing the number of frames that you need to decode in order for the content to start smoothly. Zero if no priming is required.
   */
  public int getNumberOfPrimingFramesRequired() {
    return this.numberOfPrimingFramesRequired;
  }

  /**
   * Gets whether or not the video decoder needs priming for this type of media. Depending on the device's chipset, priming times can vary from few hundred ms to few esconds.
   * @return Returns `true` if the video decoder needs priming for this type of content (using priming calls such as [ClearVRPlayer::primeVideoDecoder]), else this method returns `false`.
   */
  public boolean getRequiresVideoDecoderPriming() {
    // ClearVR, with 10 frames, and the MP4 and HLS types, with 1 each, need priming. Only Unknown,
    // with 0, does not.
    return this.numberOfPrimingFramesRequired > 0;
  }

  /**
   * Gets value represented by this enum.
   * @return value represented by this enum.
   */
  public String getValue() {
    return this.value;
  }
}
