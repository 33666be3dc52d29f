/*
 * Forwards debug requests to the player's core wrapper, either asynchronously with a result
 * callback or synchronously with a string reply, and builds a protobuf request to change the ABR
 * level. Asynchronous requests travel as Base64-encoded bytes. Every asynchronous reply returns
 * through one shared callback into the player's event dispatch. Each method does nothing, or
 * returns an empty string, when the player or its core wrapper is null.
 */
package com.evnono.clearvrplayer;

import android.util.Base64;
import android.util.Log;

import com.evnono.clearvrcorewrapper.AsyncRequestResponseInterface;
import com.evnono.clearvrcorewrapper.ClearVRAsyncRequestResponse;
import com.evnono.clearvrcorewrapper.ClearVRCoreWrapper;
import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrhelpers.Helpers;

    public class Debug implements DebugInterface {

        private final String TAG          = "ClearVRPlayer.Debug";
        private final ClearVRPlayer clearVRPlayer;

        /**
         * Shared completion callback for callCore and switchABRLevel; it hands the response and
         * the argument array, whose last element is the response interface, to the player's
         * triggerClearVREvent.
         */
        private AsyncRequestResponseInterface cbCallCore = new AsyncRequestResponseInterface()
        {
            @Override
            public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... args)
            {
                if (clearVRPlayer != null) clearVRPlayer.triggerClearVREvent(clearVRAsyncRequestResponse, args);
            }
        };

        public Debug(ClearVRPlayer _clearVRPlayer)
        {
            clearVRPlayer = _clearVRPlayer;
        }

        public void callCore(byte[] message, ClearVRPlayerResponseInterface responseInterface, Object... userArguments)
        {
            if (clearVRPlayer != null && clearVRPlayer.clearVRCoreWrapper != null)
            {
                // The response interface goes after the user arguments so it travels with the
                // request through the core and back to cbCallCore.
                Object[] arguments = Helpers.appendObject( userArguments, responseInterface );
                // The core takes the binary request as Base64 text; Base64.DEFAULT inserts line
                // breaks into longer output and ends it with a newline.
                String encodedString = Base64.encodeToString(message, Base64.DEFAULT);
                clearVRPlayer.clearVRCoreWrapper.callCore(encodedString, cbCallCore, arguments);
            }
        }

        /**
         * Unlike callCore, the message is passed through as a string without encoding and the
         * core's reply is returned directly.
         */
        public String callCoreSync(String message)
        {
            if (clearVRPlayer != null && clearVRPlayer.clearVRCoreWrapper != null)
            {
                return clearVRPlayer.clearVRCoreWrapper.callCoreSync(message);
            }
            Log.w(TAG, "[ClearVR] Unable to callCoreSync, ClearVRPlayer or ClearVRCoreWrapper is null.");
            // An empty string is the result whenever the player or its wrapper is missing.
            return "";
        }

        public void forceClearVRCoreCrash()
        {
            if (clearVRPlayer != null && clearVRPlayer.clearVRCoreWrapper != null)
            {
                clearVRPlayer.clearVRCoreWrapper.forceClearVRCoreCrash();
            }
        }

        public void switchABRLevel(boolean up, ClearVRPlayerResponseInterface responseInterface, Object... userArguments)
        {
            if (clearVRPlayer != null && clearVRPlayer.clearVRCoreWrapper != null)
            {
                Object[] arguments = Helpers.appendObject( userArguments, responseInterface );

                // prepare SwitchAbrLevelRequest request:
                Core.SwitchAbrLevelRequest.Builder switchAbrLevelRequestBuilder = Core.SwitchAbrLevelRequest.newBuilder();
                switchAbrLevelRequestBuilder.setUp(up);

                // now create the final CallCore Request:
                Core.CallCoreRequest.Builder callCoreRequestBuilder = Core.CallCoreRequest.newBuilder();
                // The SwitchAbrLevelRequest is wrapped in a CallCoreRequest tagged
                // SWITCH_ABR_LEVEL, so it follows the same serialize, encode and callCore path as
                // a raw message.
                callCoreRequestBuilder.setCallCoreRequestType(Core.CallCoreRequestType.SWITCH_ABR_LEVEL);
                callCoreRequestBuilder.setSwitchAbrLevelRequest(switchAbrLevelRequestBuilder);
                Core.CallCoreRequest callCoreRequest = callCoreRequestBuilder.build();

                // Serialized bytes are encoded exactly as in callCore.
                byte[] message = callCoreRequest.toByteArray();
                String encodedString = Base64.encodeToString(message, Base64.DEFAULT);
                clearVRPlayer.clearVRCoreWrapper.callCore(encodedString, cbCallCore, arguments);
            }
        }
}
