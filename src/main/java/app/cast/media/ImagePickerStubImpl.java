/*
 * Concrete picker stub that hands both pick calls straight to a PickerService and, for the binder
 * request, returns that service wrapped by ObjectWrapper.
 */
package app.cast.media;

import images.ImageResult;
import wrapper.ObjectWrapper;
import wrapper.SessionResult;
import model.PickRequest;

public final class ImagePickerStubImpl extends ImagePickerStub {
    public final PickerService service;

    public ImagePickerStubImpl(PickerService pickerService, ConstructorMarker constructorMarker) {
        service = pickerService;
    }

    @Override
    public final ImageResult pickImage(PickRequest request, int index) {
        return service.pickImage(request, index);
    }

    @Override
    public final SessionResult getPickerBinder() {
        // The object that gets wrapped is the service, not this stub.
        return ObjectWrapper.wrap(service);
    }

    @Override
    public final ImageResult pickImageWithRequest(PickRequest request, SessionStatus status) {
        return service.pickImageWithRequest(request, status);
    }
}
