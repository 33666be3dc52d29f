package com.evnono.clearvrenums;

import com.evnono.clearvrcorewrapper.Core;

  /**
 * Audio codec types used by the ClearVRCore SDK
 */
public enum AudioCodecTypes {
  /**
   * Unknown/unrecognized audio codec type
   */
  Unspecified(0),
  /**
   * AAC-LC
   */
  AacLc(1);

  public final int value;
  private AudioCodecTypes(int value) {
    this.value = value;
  }

  /**
   * A Core value with no case here, such as an unrecognized protobuf number, falls through to the
   * throw.
   */
  public static AudioCodecTypes fromCoreAudioCodecType(Core.AudioCodecType v) {
    switch(v) {
      case AUDIO_CODEC_TYPE_UNSPECIFIED: return Unspecified;
      case AUDIO_CODEC_TYPE_AAC_LC: return AacLc;
    }
    // Reached only when the switch above has no case for v; a new Core codec needs a case added
    // here.
    throw new RuntimeException("[ClearVR] Core Protobuf AudioCodecTypes cannot be converted to internal equivalent. Please report this crash to Evnono.");
  }

  /**
   * Helper method to compare this to a Core AudioCodecType value.
   * @param v Core AudioCodecType value to compare to.
   * @return boolean indicating whether these values represent the same codec type.
   */
  public boolean compare(int v) {
    return this.value == v;
  }

  /**
   * Gets value represented by this enum as a core AudioCodecType.
   * @return value represented by this enum.
   */
  public Core.AudioCodecType getAsCoreAudioCodecType() {
    // Every constant is listed, so the throw below runs only if a constant is added without a case
    // here.
    switch(this) {
      case Unspecified: return Core.AudioCodecType.AUDIO_CODEC_TYPE_UNSPECIFIED;
      case AacLc: return Core.AudioCodecType.AUDIO_CODEC_TYPE_AAC_LC;
    }
    throw new RuntimeException("[ClearVR]  AudioCodecTypes cannot be converted to Core Protobuf equivalent. Please report this crash to Evnono.");
  }

  /**
   * Gets value represented by this enum.
   * @return value represented by this enum.
   */
  public int getValue() {
    return this.value;
  }

}
