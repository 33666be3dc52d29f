/*
 * Client side of the IImagePicker binder interface: it wraps an IBinder under that descriptor and
 * turns calls into the numbered transactions that ImagePickerStub dispatches.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;

import app.cast.BinderProxy;
import images.ImageResult;
import wrapper.SessionResult;
import model.PickRequest;

public final class ImagePickerProxy extends BinderProxy implements ImagePicker {

    public ImagePickerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.media.IImagePicker");
    }

    // Only getPickerBinder is supported by this proxy.
    @Override
    public final ImageResult pickImage(PickRequest req, int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final SessionResult getPickerBinder() {
        // The binder is read from the returned parcel before the parcel is recycled, because a
        // recycled Parcel must not be read again.
        Parcel parcel = transact(2, createParcel());
        SessionResult result = SessionResult.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    @Override
    public final ImageResult pickImageWithRequest(PickRequest req, SessionStatus status) {
        throw new UnsupportedOperationException();
    }
}
