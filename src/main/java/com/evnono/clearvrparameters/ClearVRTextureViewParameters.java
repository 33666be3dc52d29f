/*
 * Parameters for a texture-view output that use the NativeAndroid bridge and store the color to
 * clear the view to before release, defaulting to OPAQUE_BLACK.
 */
package com.evnono.clearvrparameters;

import android.content.Context;
import android.graphics.Color;

import com.evnono.clearvrenums.NRPBridgeTypes;

public class ClearVRTextureViewParameters extends ClearVRViewParametersBase {
    public static final int OPAQUE_BLACK = Color.argb(1, 0, 0, 0);

    public final int clearViewColorBeforeRelease;

    /**
     * The context argument is ignored; this behaves like the no-argument constructor.
     */
    @Deprecated
    public ClearVRTextureViewParameters(Context applicationContext) {
        this(OPAQUE_BLACK);
    }

    /**
     * The context argument is ignored and only the color is kept.
     */
    @Deprecated
    public ClearVRTextureViewParameters(Context applicationContext,
                                        int clearViewColorBeforeRelease) {
        this(clearViewColorBeforeRelease);
    }

    public ClearVRTextureViewParameters() {
        this(OPAQUE_BLACK);
    }

    public ClearVRTextureViewParameters(int clearViewColorBeforeRelease) {
        super(NRPBridgeTypes.NativeAndroid);
        this.clearViewColorBeforeRelease = clearViewColorBeforeRelease;
    }
}
