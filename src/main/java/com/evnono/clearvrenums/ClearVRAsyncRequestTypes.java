package com.evnono.clearvrenums;

  /**
   * The numbers are fixed request identifiers. 12 is skipped and ClearVRPlayerInitialize sits
   * apart at 999, so lookups must go by value, not ordinal.
   */
  public enum ClearVRAsyncRequestTypes {
  /**
   * Request type is not specified. This value should not be used.
   */
  Unknown(0),
  /**
   * Corresponds to [ClearVRPlayer::initialize].
   */
  Initialize(1),
  /**
   * Used only for custom/low-level parsing and validation of media info content (implementing [ClearVRParsedContentInfo]), not regular usage.
   */
  ParseMediaInfo(2),
  /**
   * Used only for custom/low-level parsing and validation of media info content (implementing [ClearVRParsedContentInfo]), not regular usage.
   */
  PrepareContentForPlayout(3),
  /**
   * Corresponds to [ClearVRPlayer::start].
   */
  Start(4),
  /**
   * Corresponds to [ClearVRPlayer::pause].
   */
  Pause(5),
  /**
   * Corresponds to [ClearVRPlayer::unPause].
   */
  Unpause(6),
  /**
   * Corresponds to [ClearVRPlayer::seek].
   */
  Seek(7),
  /**
   * Corresponds to [ClearVRPlayer::stop].
   */
  Stop(8),
  /**
   * Corresponds to [ClearVRPlayer::switchAudioTrackById].
   */
  SwitchAudioTrack(9),
  /**
   * Corresponds to [ClearVRPlayer::switchContent].
   */
  SwitchContent(10),
  /**
   * Corresponds to [ClearVRPlayer::changeStereoMode].
   */
  ChangeStereoMode(11),
  /**
   * @suppress
   */
  CallCore(13),
  /**
   * Corresponds to [ClearVRPlayer::isContentSupportedByDevice].
   */
  ContentSupportedTest(14),

  /**
   * @suppress
   */
  ClearVRPlayerInitialize(999);

  /**
   * The value is public and final, so callers may read it directly instead of calling getValue.
   */
  public final int value;
  private ClearVRAsyncRequestTypes(int value) {
    this.value = value;
  }

  /**
   * Gets value represented by this enum.
   * @return value represented by this enum.
   */
  public int getValue() {
    return this.value;
  }
}
