// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc: not served). See README, stand-ins.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * The device's cameras, from the platform's CameraManager. Its capturers hand the chosen format to
 * their video source; no frame is captured.
 */
public class Camera2Enumerator {
    private final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public String[] getDeviceNames() {
        try {
            return cameraManager == null ? new String[0] : cameraManager.getCameraIdList();
        } catch (Exception e) {
            return new String[0];
        }
    }

    public boolean isFrontFacing(String deviceName) {
        try {
            Integer facing = cameraManager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        } catch (Exception e) {
            return false;
        }
    }

    public CameraVideoCapturer createCapturer(String deviceName, VideoSource source) {
        return new Capturer(deviceName, source);
    }

    private final class Capturer implements CameraVideoCapturer {
        private String deviceName;
        private final VideoSource source;

        Capturer(String deviceName, VideoSource source) {
            this.deviceName = deviceName;
            this.source = source;
        }

        /**
         * Only passes the format to the source; unlike WebRTC, no camera opens and no frame is
         * delivered.
         */
        @Override
        public void startCapture(int width, int height, int framerate) {
            source.adaptOutputFormat(width, height, framerate);
        }

        /**
         * Does nothing here; in WebRTC this closes the camera.
         */
        @Override
        public void stopCapture() {
        }

        @Override
        public void changeCaptureFormat(int width, int height, int framerate) {
            source.adaptOutputFormat(width, height, framerate);
        }

        @Override
        public void switchCamera(CameraSwitchHandler handler) {
            String[] names = getDeviceNames();
            if (names.length < 2) {
                if (handler != null) handler.onCameraSwitchError("No camera to switch to.");
                return;
            }
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(deviceName)) {
                    deviceName = names[(i + 1) % names.length];
                    break;
                }
            }
            // Reports at once on the caller's thread; WebRTC reports after switching on its camera
            // thread.
            if (handler != null) handler.onCameraSwitchDone(isFrontFacing(deviceName));
        }

        @Override
        public void dispose() {
        }
    }
}
