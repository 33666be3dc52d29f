/*
 * Mirrors Core.FishEyeLensType, taking each constant's value from the Core number so that
 * conversions in both directions stay aligned.
 */
package com.evnono.clearvrenums;

import androidx.annotation.Keep;

import com.evnono.clearvrcorewrapper.Core;

public enum FishEyeLensTypes {
    DefaultFisheyeLens (Core.FishEyeLensType.DEFAULT_FISHEYE_LENS_TYPE.getNumber()),
    Equisolid(Core.FishEyeLensType.EQUISOLID.getNumber()),
    Equidistant(Core.FishEyeLensType.EQUIDISTANT.getNumber()),
    Polynomial(Core.FishEyeLensType.POLYNOMIAL.getNumber());

    private final int value;

    FishEyeLensTypes (int i) {
        value = i;
    }

    /**
     * Linear scan by number; numbers with no matching constant return DefaultFisheyeLens.
     */
    @Keep
    public static FishEyeLensTypes getFishEyeLensType(int lensTypeNumber) {
        for (FishEyeLensTypes representation : FishEyeLensTypes.values()) {
            if (representation.getValue() == lensTypeNumber) return representation;
        }
        return DefaultFisheyeLens;

    }

    /**
     * Returns the Core constant whose number was stored at construction, so Polynomial gives
     * POLYNOMIAL.
     */
    public Core.FishEyeLensType getAsCoreFishEyeLensType() {
        return Core.FishEyeLensType.forNumber(this.value);
    }

    @Keep
    public int getValue() {
        return this.value;
    }
}
