// Stand-in for the route provider Play Services' cast module puts on the MediaRouter (not in the
// served artifact): it offers the stand-in device (CastReceiver) as one remote route with the cast
// categories of the receiver apps the sender named, the CastDevice in its extras, once the device is switched on; selecting the route starts the device's session and
// unselecting it ends the session.
package stubs.cast;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

public class CastRouteProvider extends MediaRouteProvider {

    public CastRouteProvider(Context context) {
        super(context);
        CastReceiver.provider = this;
        if (CastReceiver.device() != null) {
            publish();
        }
    }

    /** Offers the switched-on device as a route. */
    void publish() {
        IntentFilter filter = new IntentFilter();
        for (String c : CastReceiver.categories) {
            filter.addCategory(c);
        }
        Bundle extras = new Bundle();
        CastReceiver.device().putInBundle(extras);
        setDescriptor(new MediaRouteProviderDescriptor.Builder()
                .addRoute(new MediaRouteDescriptor.Builder(CastReceiver.DEVICE_ID, CastReceiver.DEVICE_NAME)
                        .setDescription("Chromecast")
                        .addControlFilter(filter)
                        .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                        .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                        .setVolumeHandling(MediaRouter.RouteInfo.PLAYBACK_VOLUME_FIXED)
                        .setEnabled(true)
                        .setExtras(extras)
                        .build())
                .build());
        CastReceiver.deviceFound();
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        return CastReceiver.DEVICE_ID.equals(routeId) ? new Controller() : null;
    }

    private final class Controller extends RouteController {
        @Override
        public void onSelect() {
            CastReceiver.connect(getContext());
        }

        @Override
        public void onUnselect(int reason) {
            CastReceiver.disconnect(reason == MediaRouter.UNSELECT_REASON_STOPPED);
        }
    }
}
