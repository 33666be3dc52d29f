/*
 * Service side of the IImagePicker binder interface. dispatchTransaction decodes each incoming
 * code, calls the matching abstract method that a subclass supplies, and writes a no-exception
 * header and then the result into the reply.
 */
package app.cast.media;

import android.os.Parcel;

import app.cast.BinderStub;
import app.cast.ParcelUtil;
import images.ImageResult;
import wrapper.SessionResult;
import model.PickRequest;

public abstract class ImagePickerStub extends BinderStub implements ImagePicker {

    public ImagePickerStub() {
        super("com.google.android.gms.cast.framework.media.IImagePicker");
    }

    @Override
    public final boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) {
        // Codes 1 and 4 read their arguments in the order the caller wrote them and call checkEnd
        // before the method runs, while code 2 reads no arguments.
        switch (what) {
            case 1 -> {
                final PickRequest request = (PickRequest) ParcelUtil.readParcelable(data, PickRequest.CREATOR);
                final int index = data.readInt();
                ParcelUtil.checkEnd(data);
                ImageResult image = pickImage(request, index);
                reply.writeNoException();
                ParcelUtil.writeParcelable(reply, image);
            }
            case 2 -> {
                final SessionResult binder = getPickerBinder();
                reply.writeNoException();
                ParcelUtil.writeStrongInterface(reply, binder);
            }
            case 3 -> {
                reply.writeNoException();
                // Code 3 needs no subclass method and replies with this fixed int.
                reply.writeInt(12451000);
            }
            case 4 -> {
                final PickRequest request = (PickRequest) ParcelUtil.readParcelable(data, PickRequest.CREATOR);
                final SessionStatus status = (SessionStatus) ParcelUtil.readParcelable(data, SessionStatus.CREATOR);
                ParcelUtil.checkEnd(data);
                ImageResult image = pickImageWithRequest(request, status);
                reply.writeNoException();
                ParcelUtil.writeParcelable(reply, image);
            }
            default -> {
                // An unknown code returns false without writing a reply, and every handled code
                // falls through to return true.
                return false;
            }
        }
        return true;
    }
}
