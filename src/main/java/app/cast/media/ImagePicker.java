/*
 * Binder interface that picks an image for a request, either by index or with a SessionStatus, or
 * returns the picker binder.
 */
package app.cast.media;

import android.os.IInterface;

import images.ImageResult;
import wrapper.SessionResult;
import model.PickRequest;

public interface ImagePicker extends IInterface {
    ImageResult pickImage(PickRequest req, int index);
    SessionResult getPickerBinder();
    ImageResult pickImageWithRequest(PickRequest req, SessionStatus status);
}
