/*
 * Stand-in for the FreeWheel ad manager SDK (vendor, not on Maven Central): see
 * tv.freewheel.ad.AdManager for what the stand-in does.
 */
package tv.freewheel.ad.interfaces;

import android.app.Activity;
import android.view.ViewGroup;
import java.util.ArrayList;
import tv.freewheel.ad.request.config.AdRequestConfiguration;

public interface IAdContext {
    IConstants getConstants();

    void setActivity(Activity activity);

    void setActivityState(IConstants.ActivityState state);

    void registerVideoDisplayBase(ViewGroup base);

    void addEventListener(String type, IEventListener listener);

    void submitRequestWithConfiguration(AdRequestConfiguration configuration, double timeoutSeconds);

    ArrayList<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass);

    ISlot getSlotByCustomId(String customId);

    float getAdVolume();

    void setAdVolume(float volume);

    void dispose();
}
