/*
 * Audio decoders are typed by this interface, which adds nothing to ProcessInterface.
 */
package com.evnono.clearvrdecoder.audio;

import com.evnono.clearvrdecoder.util.ProcessInterface;

public interface AudioDecoderInterface extends ProcessInterface {
}
