/*
 * A single callback that receives the player and view parameters, an untyped state object, and the
 * ClearVRPlayer they apply to.
 */
package com.evnono.clearvrplayer;

import com.evnono.clearvrparameters.ClearVRPlayerParameters;
import com.evnono.clearvrparameters.ClearVRViewParametersBase;

public interface ClearVRLoadPreviousStateInterface {
    public void cbLoadPreviousState(ClearVRPlayerParameters clearVRPlayerParameters, ClearVRViewParametersBase clearVRViewParameters, Object stateParameters, ClearVRPlayer clearVRPlayer);
}
