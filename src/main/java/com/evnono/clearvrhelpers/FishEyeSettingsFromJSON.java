/*
 * Stores fish-eye camera and lens parameters as plain ints and floats that serialise by default,
 * and turns them into a core FishEyeSettings through getAsFishEyeSettings. The two int codes are
 * mapped to their enum types only at that conversion, by the enums' lookup methods.
 */
package com.evnono.clearvrhelpers;

import com.evnono.clearvrenums.FishEyeCameraAndLensTypes;
import com.evnono.clearvrenums.FishEyeLensTypes;
import com.evnono.clearvrparameters.FishEyeSettings;

import java.io.Serializable;

/**
 * Auxiliary class that allows you to store a FishEyeSettings object locally (or serialise and send it over the network) in a non-native format.
 * FishEyeSettings is used to define certain lens and camera parameters.
 */
public class FishEyeSettingsFromJSON implements Serializable {
    /**
     * Kept as raw int codes rather than enum values, and looked up only in getAsFishEyeSettings.
     */
    private final int fishEyeCameraAndLens;
    private final int fishEyeLensType;
    private final float focalLength;
    private final float sensorPixelDensity;
    private final int referenceWidth;
    private final int referenceHeight;

    public FishEyeSettingsFromJSON(int fishEyeCameraAndLens, int fishEyeLensType, float focalLength, float sensorPixelDensity, int referenceWidth, int referenceHeight) {
        this.fishEyeCameraAndLens = fishEyeCameraAndLens;
        this.fishEyeLensType = fishEyeLensType;
        this.focalLength = focalLength;
        this.sensorPixelDensity = sensorPixelDensity;
        this.referenceWidth = referenceWidth;
        this.referenceHeight = referenceHeight;
    }

    public FishEyeSettings getAsFishEyeSettings(){
        return new FishEyeSettings(
                FishEyeCameraAndLensTypes.getFishEyeCameraAndLensType(fishEyeCameraAndLens),
                FishEyeLensTypes.getFishEyeLensType(fishEyeLensType),
                focalLength,
                sensorPixelDensity,
                referenceWidth,
                referenceHeight
        );
    }

    @Override
    public String toString(){
        // Prints the two codes as raw int values, not as enum names, and %f shows the floats with
        // six decimals.
        return String.format("camera and lens: %s, lens type: %s, focal length: %f, sensor pixel density: %f, reference width: %d, reference height: %d", fishEyeCameraAndLens, fishEyeLensType, focalLength, sensorPixelDensity, referenceWidth, referenceHeight);
    }
}
