package app.cast;

import app.cast2.CastDeviceSession;
import app.cast2.SessionHandle;
import app.cast2.SessionListener;

public final class CastSessionCallbacks implements SessionListener {

    public CastSessionCallbacks(TransferController manager2, ControllerToken token) {
        this.manager = manager2;
    }

    public final TransferController manager;

    @Override
    public final void onSessionStartFailed(SessionHandle handle, int error) {
        CastDeviceSession session = (CastDeviceSession) handle;
    }

    @Override
    public final void onSessionResumeFailed(SessionHandle handle, int error) {
        CastDeviceSession session = (CastDeviceSession) handle;
    }

    @Override
    public final void onSessionResumed(SessionHandle handle, boolean wasSuspended) {
        CastDeviceSession session = (CastDeviceSession) handle;
    }

    @Override
    public final void onSessionSuspended(SessionHandle handle, int reason) {
        CastDeviceSession session = (CastDeviceSession) handle;
    }

    @Override
    public final void onSessionResuming(SessionHandle handle, String sessionId) {
        CastDeviceSession session = (CastDeviceSession) handle;
    }

    @Override
    public final void onSessionStarted(SessionHandle handle, String sessionId) {
        CastDeviceSession session = (CastDeviceSession) handle;

        TransferController.getLogger().debug("onSessionStarted with transferType = %d", TransferController.getTransferType(this.manager));
        if (TransferController.getOptions(this.manager).isTransferEnabled()) {
            if (TransferController.getTransferType(this.manager) == 2) {
                TransferController.completeTransfer(this.manager);
            }
        }

        TransferController.updateState(this.manager);
    }

    @Override
    public final void onSessionEnding(SessionHandle handle) {
        CastDeviceSession session = (CastDeviceSession) handle;
    }

    @Override
    public final void onSessionEnded(SessionHandle handle, int error) {
        CastDeviceSession session = (CastDeviceSession) handle;
        TransferController.getLogger().debug("onSessionEnded with error = %d", error);
        TransferController.clearSession(this.manager);
        if (TransferController.getTransferType(this.manager) == 2) {
            return;
        }
        TransferController.updateState(this.manager);
    }

    @Override
    public final void onSessionStarting(SessionHandle handle) {
        CastDeviceSession session = (CastDeviceSession) handle;
    }
}
