/*
 * Parameters for the simple texture-view output. They use the NativeAndroid bridge and add only
 * forceSecureContext, which is false unless passed in.
 */
package com.evnono.clearvrparameters;

import android.content.Context;

import com.evnono.clearvrenums.NRPBridgeTypes;

public class ClearVRTextureViewSimpleParameters extends ClearVRViewParametersBase {
    // SimpleRender specific parameters
    public boolean forceSecureContext = false;

    /**
     * The context argument is ignored.
     */
    @Deprecated
    public ClearVRTextureViewSimpleParameters(
            Context applicationContext
    ) {
        this();
    }

    public ClearVRTextureViewSimpleParameters() {
        this(false);
    }

    public ClearVRTextureViewSimpleParameters(boolean forceSecureContext) {
        super(NRPBridgeTypes.NativeAndroid);
        this.forceSecureContext = forceSecureContext;
    }
}
