/*
 * Client proxy for INotificationActionsProvider that sends transactions 3 and 4 to the remote
 * binder and decodes each reply.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;

import app.cast.BinderProxy;

import java.util.ArrayList;
import java.util.List;

public final class NotificationActionsProxy extends BinderProxy implements NotificationActionsProvider {

    public NotificationActionsProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.media.INotificationActionsProvider");
    }

    @Override
    public final List getActions() {
        Parcel parcel = transact(3, createParcel());
        // The reply is decoded as a typed list with ContentManager.CREATOR, so every element is a
        // ContentManager, and it is read before the parcel is recycled.
        ArrayList list = parcel.createTypedArrayList(ContentManager.CREATOR);
        parcel.recycle();
        return list;
    }

    @Override
    public final int[] getCompactViewIndices() {
        Parcel parcel = transact(4, createParcel());

        int [] indices = parcel.createIntArray();
        parcel.recycle();
        return indices;
    }
}
