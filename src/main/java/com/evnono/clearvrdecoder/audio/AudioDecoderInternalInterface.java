/*
 * Package-private decoder contract: flushing queued input and receiving viewport and pose data.
 */
package com.evnono.clearvrdecoder.audio;

import com.evnono.clearvrcorewrapper.ViewportAndDisplayObjectPose;

interface AudioDecoderInternalInterface {
    void flush();

    void sendSensorData(ViewportAndDisplayObjectPose viewportAndDisplayObjectPose);
}
