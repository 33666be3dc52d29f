/*
 * Numbers fisheye camera-and-lens presets 0 to 8, resolves an int back to a preset, and converts a
 * preset to Core.FishEyeCameraAndLens by the same number.
 */
package com.evnono.clearvrenums;

import androidx.annotation.Keep;

import com.evnono.clearvrcorewrapper.Core;

public enum FishEyeCameraAndLensTypes {
    CustomCameraAndLens (0),
    BlackmagicURSAMiniCanon815(1),
    ZCamK1ProIzugarMkx22mft(2),
    ZCamK2ProIzugarMkx200(3),
    RedKomodo6KCanon812(4),
    BlackmagicURSA12KCanon8158k169(5),
    RedVRaptor8KCanon8158mm(6),
    RedVRaptor8KCanon81510mm(7),
    RedVRaptor8KCanon81513mm(8);

    private final int value;

    FishEyeCameraAndLensTypes(int value) {
        this.value = value;
    }

    @Keep
    public static FishEyeCameraAndLensTypes getFishEyeCameraAndLensType(int cam) {
        for (FishEyeCameraAndLensTypes camByNumber : FishEyeCameraAndLensTypes.values()) {
            if (camByNumber.getValue() == cam) {
                return camByNumber;
            }
        }
        return CustomCameraAndLens;
    }

    /**
     * Relies on value equalling the Core number; forNumber returns null if Core lacks this number.
     */
    public Core.FishEyeCameraAndLens getAsCoreFishEyeCameraAndLens() {
        return Core.FishEyeCameraAndLens.forNumber(value);
    }

    @Keep
    public int getValue() {
        return this.value;
    }
}
