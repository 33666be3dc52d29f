/*
 * Abstract base for view parameters. It holds the fixed bridge type plus load parameters, context
 * and scene lifecycle callback, which can be changed after construction. Subclasses pass their
 * bridge type to the one-argument constructor, and the context and load parameters are assigned
 * later through their setters.
 */
package com.evnono.clearvrparameters;

import android.content.Context;

import com.evnono.clearvrenums.NRPBridgeTypes;
import com.evnono.clearvrnativerendererplugin.parameters.LoadParameters;
import com.evnono.clearvrplayer.ClearVRSceneLifeCycleInterface;

abstract public class ClearVRViewParametersBase {
    public final NRPBridgeTypes nrpBridgeType;
    public LoadParameters loadParameters;
    public Context applicationContext;
    public ClearVRSceneLifeCycleInterface clearVRSceneLifeCycleInterface = null;

    /**
     * Assigns both fields and then always throws, so no instance is ever produced through this
     * constructor.
     */
    @Deprecated
    public ClearVRViewParametersBase(Context applicationContext, NRPBridgeTypes nrpBridgeType) {
        this.applicationContext = applicationContext;
        this.nrpBridgeType = nrpBridgeType;
        throw new RuntimeException("This constructor is deprecated. ClearVRViewParameters(NRPBridgeTypes, Camera) instead.");
    }

    /**
     * Replaces the stored reference without copying or validating it.
     */
    public void internalSetLoadParameters(LoadParameters loadParameters) {
        this.loadParameters = loadParameters;
    }

    public void setApplicationContext(Context applicationContext){
        this.applicationContext = applicationContext;
    }

    public ClearVRViewParametersBase(NRPBridgeTypes nrpBridgeType){
        this.nrpBridgeType = nrpBridgeType;
    }
}
