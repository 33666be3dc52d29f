package app.cast;

import androidx.mediarouter.app.MediaRouteDialogFactory;
import androidx.mediarouter.app.d_2;

public final class CastDialogFactory extends MediaRouteDialogFactory {
    public static CastDialogFactory instance;

    public static CastDialogFactory getInstance() {
        if (instance == null) {
            instance = new CastDialogFactory();
        }
        return instance;
    }

    public CastDialogFactory() {
        CastEventLogger.log(CastEventCode.CAST_DEVICE_DIALOG_FACTORY_INSTANTIATED);
    }

    @Override
    public final d_2 b() {
        return new RouteDialogFactory();
    }
}
