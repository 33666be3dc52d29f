/*
 * Sends sync commands to the native core. Each public method builds a CallCoreRequest protobuf
 * with a request type, serializes and Base64-encodes it, and hands the string to the wrapper's
 * callCore together with a callback. The caller's response interface is appended after the
 * caller's objects, so it travels with the request and comes back in the callback's args. Enable
 * and disable responses are forwarded as player events. Poll responses are parsed into a
 * SyncStatus and delivered to the caller's interface. If the player or its wrapper is missing,
 * each method returns without sending anything.
 */
package com.evnono.clearvrplayer;

import android.util.Base64;

import com.evnono.clearvrcorewrapper.AsyncRequestResponseInterface;
import com.evnono.clearvrcorewrapper.ClearVRAsyncRequestResponse;
import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrhelpers.Helpers;
import com.evnono.clearvrparameters.ClearVRPlayerParameters;
import com.evnono.clearvrparameters.SyncSettings;

public class Sync implements SyncInterface {

    private static final String TAG = "MediaPlayer";
    private ClearVRPlayer clearVRPlayer;
    private ClearVRPlayerParameters clearVRPlayerParameters;

    public Sync(ClearVRPlayer clearVRPlayer) {
        this.clearVRPlayer = clearVRPlayer;
        // The parameters reference is captured at construction; a later replacement of the
        // player's parameters object is not seen here.
        this.clearVRPlayerParameters = this.clearVRPlayer.clearVRPlayerParameters;
    }

    /**
     * Passes the core's response and the original args, including the appended response interface,
     * to the player's event dispatch.
     */
    private AsyncRequestResponseInterface cbEnableSync = new AsyncRequestResponseInterface() {
        @Override
        public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... args) {
            clearVRPlayer.triggerClearVREvent(clearVRAsyncRequestResponse, args);

        }
    };

    @Override
    public void enableSync(SyncSettings syncSettings, ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, Object... args) {
        if (clearVRPlayer != null && this.clearVRPlayer.clearVRCoreWrapper != null) {
            // Appends the response interface after the caller's objects so it travels with the
            // request through callCore.
            Object[] objectArray = Helpers.appendObject(args, clearVRPlayerResponseInterface);

            Core.SyncSettings coreSyncSettings = syncSettings.getCoreSyncSettings();
            Core.CallCoreRequest.Builder b = Core.CallCoreRequest.newBuilder();
            b.setCallCoreRequestType(Core.CallCoreRequestType.ENABLE_SYNC);
            b.setSyncSettings(coreSyncSettings);
            // Base64.DEFAULT inserts line breaks into long output, so the core receives a
            // line-wrapped Base64 string.
            String s_b64 = Base64.encodeToString(b.build().toByteArray(), Base64.DEFAULT);
            this.clearVRPlayer.clearVRCoreWrapper.callCore(s_b64, cbEnableSync, objectArray);
        }
    }

    private AsyncRequestResponseInterface cbDisableSync = new AsyncRequestResponseInterface() {
        @Override
        public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... args) {
            clearVRPlayer.triggerClearVREvent(clearVRAsyncRequestResponse, args);
        }
    };

    @Override
    public void disableSync(ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, Object... args) {
        if (clearVRPlayer != null && this.clearVRPlayer.clearVRCoreWrapper != null) {
            Object[] objectArray = Helpers.appendObject(args, clearVRPlayerResponseInterface);
            Core.CallCoreRequest.Builder b = Core.CallCoreRequest.newBuilder();
            // Disabling needs only the request type; no settings are attached to the request.
            b.setCallCoreRequestType(Core.CallCoreRequestType.DISABLE_SYNC);
            String s_b64 = Base64.encodeToString(b.build().toByteArray(), Base64.DEFAULT);
            this.clearVRPlayer.clearVRCoreWrapper.callCore(s_b64, cbDisableSync, objectArray);
        }
    }

    private AsyncRequestResponseInterface cbPollSyncStatus = new AsyncRequestResponseInterface() {
        @Override
        public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... args) {

            // The interface appended by pollSyncStatus is the last argument; it is cast back and
            // then removed, so the caller gets only its own objects.
            SyncStatusResponseInterface syncStatusResponseInterface = (SyncStatusResponseInterface) args[args.length - 1];
            Object[] remainingArgs = Helpers.removeObject(args, args.length - 1);
            // The parser returns null on malformed data, so the caller's callback can receive a
            // null SyncStatus.
            syncStatusResponseInterface.cbResponse(SyncStatus.parseSyncStatusMessageToSyncStatus(clearVRAsyncRequestResponse.clearVRMessage.message), clearVRPlayer, remainingArgs);
        }
    };

    @Override
    public void pollSyncStatus(SyncStatusResponseInterface syncStatusResponseInterface, Object... args) {
        if (clearVRPlayer == null || this.clearVRPlayer.clearVRCoreWrapper == null) {
            return;
        }
        Object[] objectArray = Helpers.appendObject(args, syncStatusResponseInterface);
        Core.CallCoreRequest.Builder b = Core.CallCoreRequest.newBuilder();
        b.setCallCoreRequestType(Core.CallCoreRequestType.POLL_SYNC_STATUS);
        String s_b64 = Base64.encodeToString(b.build().toByteArray(), Base64.DEFAULT);
        this.clearVRPlayer.clearVRCoreWrapper.callCore(s_b64, cbPollSyncStatus, objectArray);
    }
}
