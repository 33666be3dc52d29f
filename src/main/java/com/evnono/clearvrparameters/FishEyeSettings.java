/*
 * Wraps a core fish-eye settings message. One constructor converts two enums to their core values
 * and nests the lens numbers in an ideal lens model message; the other adopts a message that is
 * already built. Every later read, including toString, goes through the stored message.
 */
package com.evnono.clearvrparameters;

import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrenums.FishEyeCameraAndLensTypes;
import com.evnono.clearvrenums.FishEyeLensTypes;

public class FishEyeSettings {
    private Core.FishEyeSettings coreFisheEyeSettings;

    public FishEyeSettings(
        FishEyeCameraAndLensTypes fishEyeCameraAndLens,
        FishEyeLensTypes fishEyeLensType,
        float focalLength,
        float sensorPixelDensity,
        int referenceWidth,
        int referenceHeight
    ) {
        Core.FishEyeSettings.Builder fishEyeSettingsBuilder = Core.FishEyeSettings.newBuilder();
        // Both enum arguments must be non-null, because their conversion methods are called on
        // them directly.
        fishEyeSettingsBuilder.setCameraAndLens(fishEyeCameraAndLens.getAsCoreFishEyeCameraAndLens());
        fishEyeSettingsBuilder.setLensType(fishEyeLensType.getAsCoreFishEyeLensType());
        // The four lens numbers go into a separate nested message, which is built here and then
        // attached to the outer builder.
        Core.IdealLensModelSettings settings = Core.IdealLensModelSettings
                                                   .newBuilder()
                                                   .setFocalLength(focalLength)
                                                   .setSensorPixelDensity(sensorPixelDensity)
                                                   .setReferenceHeight(referenceHeight)
                                                   .setReferenceWidth(referenceWidth)
                                                   .build();
        fishEyeSettingsBuilder.setIdealLensModelSettings(settings);
        coreFisheEyeSettings = fishEyeSettingsBuilder.build();
    }

    // make a copy
    public FishEyeSettings copy() {
        // The new wrapper holds the same core message instance rather than a rebuilt one.
        return new FishEyeSettings(coreFisheEyeSettings);
    }

    public Core.FishEyeSettings getAsCoreFishEyeSettings() {
        return coreFisheEyeSettings;
    }

    @Override
    public String toString() {
        // Each %f prints six decimals, so a focal length of 2.5 shows as 2.500000.
        return String.format(
            "camera and lens: %s, lens type: %s, focal length: %f, sensor pixel density: %f, reference width: %d, reference height: %d",
            coreFisheEyeSettings.getCameraAndLens(),
            coreFisheEyeSettings.getLensType(),
            coreFisheEyeSettings.getIdealLensModelSettings().getFocalLength(),
            coreFisheEyeSettings.getIdealLensModelSettings().getSensorPixelDensity(),
            coreFisheEyeSettings.getIdealLensModelSettings().getReferenceWidth(),
            coreFisheEyeSettings.getIdealLensModelSettings().getReferenceHeight()
        );
    }

    /**
     * Stores the given message as is, with no checks.
     */
    public FishEyeSettings(Core.FishEyeSettings setting) {
        coreFisheEyeSettings = setting;
    }
}
