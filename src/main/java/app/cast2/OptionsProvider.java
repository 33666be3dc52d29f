/*
 * A contract for supplying CastOptions and a list of extra DeviceConfig entries, each derived from
 * a Context.
 */
package app.cast2;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<DeviceConfig> getAdditionalSessionProviders(Context context);
}
