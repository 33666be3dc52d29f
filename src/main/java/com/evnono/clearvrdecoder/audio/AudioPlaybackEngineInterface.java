/*
 * Audio playback engine type that declares no members beyond those inherited from
 * ProcessInterface.
 */
package com.evnono.clearvrdecoder.audio;

import com.evnono.clearvrdecoder.util.ProcessInterface;

public interface AudioPlaybackEngineInterface extends ProcessInterface {
}
