package com.evnono.clearvrcorewrapper;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.Keep;
import clearvrcore.Clearvrcore;
import com.evnono.clearvrdecoder.audio.AudioDecoderInterface;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineBase;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineInterface;
import com.evnono.clearvrdecoder.util.ProcessInterface;
import com.evnono.clearvrdecoder.video.VideoDecoderBase;
import com.evnono.clearvrdecoder.video.VideoDecoderInterface;
import com.evnono.clearvrenums.ClearVRAsyncRequestTypes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrenums.EventTypes;
import com.evnono.clearvrenums.TimingTypes;
import com.evnono.clearvrparameters.AudioTrackAndPlaybackParameters;
import com.evnono.clearvrparameters.ContentSupportedTesterParameters;
import com.evnono.clearvrparameters.InitializeParameters;
import com.evnono.clearvrparameters.PopulateMediaInfoParameters;
import com.evnono.clearvrparameters.PrepareContentParameters;
import com.evnono.clearvrparameters.SeekParameters;
import com.evnono.clearvrparameters.StopClearVRCoreParameters;
import com.evnono.clearvrparameters.SwitchContentParameters;
import com.evnono.clearvrprotobuflite.InvalidProtocolBufferException;

@Keep
public class ClearVRCoreWrapper implements AudioDecoderInterface, VideoDecoderInterface, AudioPlaybackEngineInterface, Runnable {
	/**
	 * Static and shared by all instances; it keeps "undefined" until a content-support test
	 * assigns an ID.
	 */
	private static String SDK_ELEMENT_ID = "undefined";

	private VideoDecoderBase videoDecoder;
	/**
	 * Guards setParameterSafely; while false, parameter writes are skipped and reported as false.
	 */
	private boolean isClearVRCoreContextCreated = false;
	private AudioPlaybackEngineBase audioPlaybackEngine;
	private int openGLESVersion;

	/**
	 * Get current event type.
	 *
	 * @return Returns the current event type parameter.
	 */
	@SuppressWarnings({"unused"})
	public EventTypes getEventType() {
		try {
			String parameterValue = getParameter("media.event_type");
			// A null parameter value makes the string switch throw a NullPointerException, which
			// the catch also maps to Unknown.
			switch (parameterValue) {
				case "LIVE":
				case "live":
					return EventTypes.Live;
				case "VOD":
				case "vod":
					return EventTypes.Vod;
			}
			// Any value other than the four exact spellings, including an empty string, lands
			// here; the catch below turns it and any getParameter failure into EventTypes.Unknown,
			// so this method never throws.
			throw new RuntimeException(String.format("Unsupported event type: %s", parameterValue));
		} catch (Exception ignore) {
			return EventTypes.Unknown;
		}
	}

	/**
	 * Returns the highest media quality.
	 * <p>
	 * Format: %dx%dp%d. For example: 3072x1536p60.
	 *
	 * @return Returns the highest quality on success, 0x0p0 otherwise.
	 */
	@SuppressWarnings({"unused"})
	public String getHighestQualityResolutionAndFramerate() {
		try {
		    // String.valueOf turns a null return into the literal "null", which is not empty and
		    // is therefore returned as is.
		    String highestQuality = String.valueOf(getParameter("media.highest_quality"));
			// An empty parameter value is treated the same as a failed query and falls through to
			// the "0x0p0" sentinel.
			if (!highestQuality.equals("")) {
				return highestQuality;
			}
		} catch (Exception ignore) {
		}
		return "0x0p0";
	}

	/**
	 * Returns the muted state of the audio playback engine. Warning: This a global flag for all track decoders so this does not indicate a state change on just 1 decoder.
	 *
	 * @return true if the current AudioPlaybackEngine is muted, false otherwise.
	 */
	public boolean getIsAudioMuted() {
		return AudioPlaybackEngineBase.getIsMuted();
	}

	/**
	 * Returns whether the current media allows seeking.
	 *
	 * @return True on success, false otherwise.
	 */
	@SuppressWarnings({"unused"})
	public boolean getIsSeekAllowed() {
		try {
			String getParameterResult = "";
			try {
				getParameterResult = getParameter("media.allows_seeking");
			} catch (Exception ignore) {
			}
			// Boolean.valueOf is true only for "true" in any case; an empty string from a failed
			// query, or any other text, yields false.
			return Boolean.valueOf(getParameterResult);
		} catch (Exception ignore) {
			return false;
		}
	}

	/**
	 * Returns the current mute state of the AudioPlaybackEngine
	 *
	 * @return Volume of the master track: 0.0f == muted, 1.0f == 100% gain
	 */
	public float getMuteState() {
		return AudioPlaybackEngineBase.getMuteState();
	}

	/**
	 * @return The internal playback clock. Note: this does not increment while we are paused.
	 */
	public long getNetRunningTime() {
		return Clearvrcore.netRunningTime();
	}

	/**
	 * @return The internal playback clock, including the time spent paused.
	 */
	public long getNetRunningTimeInclPaused() {
		return Clearvrcore.netRunningTimeInclPaused();
	}

	/**
	 * @return Number of audio tracks in the content. Returns -1 in case of an error.
	 */
	@SuppressWarnings({"unused"})
	public int getNumberOfAudioTracks() {
		try {
			// Non-numeric or empty values make parseInt throw, which is reported as -1 rather than
			// propagated.
			return Integer.parseInt(getParameter("media.num_audio_tracks"));
		} catch (Exception ignore) {
			return -1;
		}
	}

	/**
	 * @return Number of video frames that were dropped so far, 0 if there is no video decoder.
	 */
	@SuppressWarnings({"unused"})
	public long getNumberOfDroppedVideoFrames() {
		if (this.videoDecoder != null) {
			// Counts come from the decoder's stream; with no decoder the result is 0 rather than
			// an error.
			return videoDecoder.getStream().getNumberOfDroppedFrames();
		} else {
			return 0;
		}
	}

	/**
	 * @return The major OpenGL/ES version. For example, for 3.0 this will be 3.
	 */
	@Deprecated
	public int getOpenGLESVersion() {
		return this.openGLESVersion;
	}

	/**
	 * Retrieves the value of ClearVRCore's parameter with the provided key. Calls Clearvrcore.getParameter
	 *
	 * @param key The name of the parameter to get.
	 * @return Returns a string representing the value of the parameter.
	 * @throws Exception if the query to the parameter fails.
	 */
	public String getParameter(String key) throws Exception {
		try {
			return Clearvrcore.getParameter(key);
		} catch (Exception exception) {
			// This helper always rethrows, so the return below only satisfies the compiler.
			ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(exception);
		}
		// Unreachable
		return "";
	}

	/**
	 * Retrieves the value of ClearVRCore's parameter with the provided key. Calls Clearvrcore.getParameter
	 * Suppresses exceptions thrown by getParameter and returns an empty string instead.
	 *
	 * @param key The name of the parameter to get.
	 * @return Returns a string representing the value of the parameter.
	 */
	public String getParameterSafely(String key) {
	    try {
	        // Failures are logged and swallowed; callers cannot tell an empty parameter value from
	        // a failed query.
	        return this.getParameter(key);
        } catch (Exception e) {
	        Log.e("clearvrcorewrapper", String.format("getParameter() failed. Key: %s, error: %s", key, e.getMessage()));
	        return "";
        }
    }

	/**
	 * Returns a timing report as a protobuf serialized byte array
	 *
	 * @param timingTypes Timing type, for example the main report
	 * @return The serialized timing report.
	 */
	public byte[] getTimingReport(TimingTypes timingTypes) {
		return Clearvrcore.timing(timingTypes.getAsCoreProtobuf().getNumber());
	}

	// Initialize -> ClearVRCore initialization
	public ClearVRAsyncRequest initialize(Surface argSurface, byte[] argParameterBytes) {
		InitializeParameters initializeParametersInstance = null;
		try {
			// A parse failure triggers an emergency exit and returns a bare request of the
			// matching type without calling _initialize, so the caller still gets a non-null
			// request object. The same pattern is used by every byte-array entry point below.
			initializeParametersInstance = new InitializeParameters(Core.InitializeParametersMediaFlow.parseFrom(argParameterBytes), argSurface);
		} catch (InvalidProtocolBufferException ipbe) {
			ClearVRCoreWrapper.this.cbProcessEmergencyExit(
					ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE_WRAPPER,
					"tm_android_cannot_parse_protobuf_parameter_message",
					new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to parse InitializeParameters protobuf message. Size: %d (bytes). Error: %s", argParameterBytes != null ? argParameterBytes.length : 0, ipbe), false)
			);
			return new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.Initialize);
		}
		return _initialize(initializeParametersInstance, null);
	}

	/**
	 * Mutes the audio playback engine.
	 * Warning: This a global flag for all track decoders so this does not indicate a state change on just 1 decoder.
	 *
	 * @return the result of muting, false if there is no audio playback engine
	 */
	public boolean muteAudio() {
		// Mute and unmute act on the global engine flag, so the result reflects all track
		// decoders, not one.
		if (audioPlaybackEngine != null) {
			return audioPlaybackEngine.mute();
		} else {
			return false;
		}
	}

	// Pause -> ClearVRCore async
	public ClearVRAsyncRequest pause() {
		return _pause(null);
	}

	// PopulateMediaInfo -> start parsing content
	public ClearVRAsyncRequest populateMediaInfo(byte[] argParameterBytes) {
		PopulateMediaInfoParameters populateMediaInfoParameterInstance = null;
		try {
			populateMediaInfoParameterInstance = new PopulateMediaInfoParameters(Core.PopulateMediaInfoParams.parseFrom(argParameterBytes));
		} catch (InvalidProtocolBufferException ipbe) {
			ClearVRCoreWrapper.this.cbProcessEmergencyExit(
					ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE_WRAPPER,
					"tm_android_cannot_parse_protobuf_parameter_message",
					new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to parse PopulateMediaInfoParameters protobuf message. Size: %d (bytes). Error: %s", argParameterBytes != null ? argParameterBytes.length : 0, ipbe), false)
			);
			return new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.ParseMediaInfo);
		}
		return _populateMediaInfo(populateMediaInfoParameterInstance, null);
	}

	/*
	 * PrepareContentForPlayout -> prepare the content for playout
	 */
	public ClearVRAsyncRequest prepareContentForPlayout(byte[] argParameterBytes) {
		PrepareContentParameters prepareContentParametersInstance = null;
		try {
			prepareContentParametersInstance = new PrepareContentParameters(Core.PrepareContentParametersMediaflow.parseFrom(argParameterBytes));
		} catch (InvalidProtocolBufferException ipbe) {
			ClearVRCoreWrapper.this.cbProcessEmergencyExit(
					ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE_WRAPPER,
					"tm_android_cannot_parse_protobuf_parameter_message",
					new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to parse PrepareContentParameters protobuf message. Size: %d (bytes). Error: %s", argParameterBytes != null ? argParameterBytes.length : 0, ipbe), false)
			);
			return new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.PrepareContentForPlayout);
		}
		return _prepareContentForPlayout(prepareContentParametersInstance, null);
	}

	/**
	 * Starts the async action handler thread after a short delay.
	 */
	@SuppressLint("ObsoleteSdkInt")
	@Override
	public void run() {
		try {
			// Waits 10 ms before starting the async handler thread; an interrupt during the wait
			// is ignored and the thread is still started.
			Thread.sleep(10);
		} catch (InterruptedException ignored) {
		}
		startAsyncActionHandlerThreadAsync();
	}

	public void seek(SeekParameters argParameters, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_seek(argParameters, responseHandler, extras);
	}

	// Passes sensor data on to the sensor data message handler.
	public void sendSensorData(ViewportAndDisplayObjectPose pose) {
		Message msg = Message.obtain();
		// This fixed what value tags sensor pose messages for the handler; the handler must match
		// on the same value.
		msg.what = -99999;
		msg.obj = pose;
		// Posting through the handler hands the pose to the handler's thread, so the caller does
		// not block on processing it.
		sendSensorDataMessageHandler.sendMessage(msg);
	}

	// Handler that receives the sendSensorData() messages
	private final Handler sendSensorDataMessageHandler;

	// Delegated method for the audioPlaybackEngine
	public void setAudioGain(float newGain) {
		// Gain changes are dropped silently while no audio playback engine is attached.
		if (audioPlaybackEngine != null) {
			audioPlaybackEngine.setGain(newGain);
		}
	}

	public ClearVRAsyncRequest setAudioTrack(byte[] argParameterBytes) {
		AudioTrackAndPlaybackParameters audioTrackAndPlaybackParametersInstance = null;
		try {
			audioTrackAndPlaybackParametersInstance = new AudioTrackAndPlaybackParameters(Core.AudioTrackAndPlaybackParametersMediaFlow.parseFrom(argParameterBytes));
		} catch (InvalidProtocolBufferException ipbe) {
			ClearVRCoreWrapper.this.cbProcessEmergencyExit(
					ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE_WRAPPER,
					"tm_android_cannot_parse_protobuf_parameter_message",
					new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to parse AudioTrackAndPlaybackParameters protobuf message. Size: %d (bytes). Error: %s", argParameterBytes != null ? argParameterBytes.length : 0, ipbe), false)
			);
			return new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.SwitchAudioTrack);
		}
		return _setAudioTrack(audioTrackAndPlaybackParametersInstance, null);
	}

	/*
	 * Sets the given ClearVRCore parameter
	 * @param key The name of the parameter.
	 * @param value The value of the parameter.
	 * @return True if successful.
	 * @throws Exception if setting the parameter fails.
	 */
	@SuppressWarnings({"unused"})
	public boolean setParameter(String key, String value) throws Exception {
		try {
			setParameterStatic(key, value);
			return true;
		} catch (Exception exception) {
			ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(exception);
		}
		// Unreachable
		return false;
	}

	public boolean setParameterSafely(String key, String value) {
	    // Returns false without touching the core when the context flag is not set; once set, it
	    // returns true even when setting the parameter fails and is only logged.
	    if (this.isClearVRCoreContextCreated) {
	        try {
                setParameterStatic(key, value);
            } catch (Exception e) {
                Log.e("clearvrcorewrapper", String.format("setParameter() failed. Key: %s, value: %s, error: %s", key, value, e.getMessage()));
            }
            return true;
        }
        return false;
    }

	public ClearVRAsyncRequest setStereoscopicMode(boolean argIsStereoscopicEnabled) {
		return _setStereoscopicMode(argIsStereoscopicEnabled, null);
	}

	public ClearVRAsyncRequest startPlayout() {
		return _startPlayout(null);
	}

	public ClearVRAsyncRequest stopClearVRCore(StopClearVRCoreParameters parameters) {
		return _stopClearVRCore(parameters, null);
	}

	public ClearVRAsyncRequest switchContent(byte[] argParameterBytes) {
		SwitchContentParameters switchContentParametersInstance = null;
		try {
			switchContentParametersInstance = new SwitchContentParameters(Core.SwitchContentParamsMediaFlow.parseFrom(argParameterBytes));
		} catch (InvalidProtocolBufferException ipbe) {
			cbProcessEmergencyExit(
					ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE_WRAPPER,
					"tm_android_cannot_parse_protobuf_parameter_message",
					new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to parse SwitchContentParameters protobuf message. Size: %d (bytes). Error: %s", argParameterBytes != null ? argParameterBytes.length : 0, ipbe), false)
			);
			return new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.SwitchContent);
		}
		return _switchContent(switchContentParametersInstance, null);
	}

	/**
	 * Unmutes the audio playback engine.
	 * Warning: This a global flag for all track decoders so this does not indicate a state change on just 1 decoder.
	 *
	 * @return the result of unmuting, false if there is no audio playback engine
	 */
	public boolean unmuteAudio() {
		if (audioPlaybackEngine != null) {
			return audioPlaybackEngine.unmute();
		} else {
			return false;
		}
	}

	// Unpause -> ClearVRCore async
	public ClearVRAsyncRequest unpause() {
		return _unpause(null);
	}

	/*
	 * Returns the updated frame info if a new frame is available, null if there is no video decoder.
	 */
	public ReleasedTextureInfo updateTexture() {
		// Returns null when no video decoder is attached; callers must check for null before using
		// the frame info.
		if (videoDecoder == null) {
			return null;
		} else {
			return videoDecoder.updateFrameIfAvailable();
		}
	}

	public static void signalSDKEventStatic(int argTelemetryLevelAsInt, String argElementID, String argMessage) {
		ClearVRMessageTypes clearVRMessageType;
		ClearVRMessageCodes clearVRMessageCode;
		boolean isInfo = false;
		// Level 0 maps to a fatal error, levels 1 and 2 to warnings, and every other value,
		// including negatives, to info; only the info case sets the isInfo flag.
		switch (argTelemetryLevelAsInt) {
			case 0:
				clearVRMessageType = ClearVRMessageTypes.FatalError;
				clearVRMessageCode = ClearVRMessageCodes.GenericFatalError;
				break;
			case 1:
			case 2:
				clearVRMessageType = ClearVRMessageTypes.Warning;
				clearVRMessageCode = ClearVRMessageCodes.GenericWarning;
				break;
			default:
				clearVRMessageType = ClearVRMessageTypes.Info;
				clearVRMessageCode = ClearVRMessageCodes.GenericInfo;
				isInfo = true;
		}
		signalSDKEventStatic(argElementID,
				new ClearVRMessage(clearVRMessageType, clearVRMessageCode, argMessage, isInfo)
		);
	}

	public ClearVRAsyncRequest callCore(String argCallCoreCommand) {
		return _callCoreAsync(argCallCoreCommand, null);
	}

	public void pause(AsyncRequestResponseInterface responseHandler, Object... extras) {
		_pause(responseHandler, extras);
	}

	@SuppressLint("DefaultLocale")
	public ClearVRAsyncRequest seek(byte[] argParameterBytes) {
		SeekParameters seekParametersInstance = null;
		try {
			seekParametersInstance = new SeekParameters(Core.TimingParams.parseFrom(argParameterBytes));
		} catch (InvalidProtocolBufferException ipbe) {
			ClearVRCoreWrapper.this.cbProcessEmergencyExit(
					ProcessInterface.ProcessTypes.TM_PROCESS_CLEAR_VR_CORE_WRAPPER,
					"tm_android_cannot_parse_protobuf_parameter_message",
					new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("Unable to parse SeekParameters protobuf message. Size: %d (bytes). Error: %s", argParameterBytes != null ? argParameterBytes.length : 0, ipbe), false)
			);
			return new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.Seek);
		}
		return _seek(seekParametersInstance, null);
	}

	public void setStereoscopicMode(boolean argIsStereoscopicEnabled, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_setStereoscopicMode(argIsStereoscopicEnabled, responseHandler, extras);
	}

	public void startPlayout(AsyncRequestResponseInterface responseHandler, Object... extras) {
		_startPlayout(responseHandler, extras);
	}

	public void stopClearVRCore(StopClearVRCoreParameters parameters, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_stopClearVRCore(parameters, responseHandler, extras);
	}

	public void unpause(AsyncRequestResponseInterface responseHandler, Object... extras) {
		_unpause(responseHandler, extras);
	}

	private void _callCoreAsync(AsyncAction argAsyncAction) {
		// Each call-core request runs on its own new thread, so concurrent calls are not ordered
		// relative to each other.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The payload of a call-core action is expected to be the command string; any
				// other type fails the cast on this worker thread.
				final String callCoreArgument = (String) argAsyncAction.payload;
				ClearVRMessage message;
				try {
					String result = _callCoreSync(callCoreArgument);
					message = ClearVRMessage.getGenericOKMessage(result);
				} catch (ClearVRCoreException ce) {
					// Core failures are reported as warnings on the request rather than fatal
					// errors, and the response is always sent, success or not.
					message = ce.getClearVRMessage(ClearVRMessageTypes.Warning);
				}
				argAsyncAction.updateAndSend(message);
			}
		}).start();
	}

	public int getAudioTrack(int argIndex) {
		// A negative index falls back to the active track of the current content rather than a
		// content-specific lookup.
		if (argIndex < 0) {
			return getAudioTrack();
		}
		try {
			String contentParameterValue = getContentParameter(argIndex, "playback.active_audio_track");
			if (!contentParameterValue.equals("")) {
				return Integer.parseInt(contentParameterValue);
			}
		} catch (Exception ignore) {
		}
		// A missing, empty or non-numeric value for the given content index is reported as -3.
		return -3; // -3 when the active audio track cannot be determined
	}

	@Deprecated
	public void sendSensorData(float argYaw, float argPitch, float argRoll) {
		sendSensorData(ViewportAndDisplayObjectPose.obtain(argYaw, argPitch, argRoll));
	}

	/**
	 * Checks whether the media is supported. The result is reported via the callback.
	 *
	 * @param testerOptions POJO of options for the tester.
	 * @param responseHandler Callback that receives the response of the tester.
	 */
	@SuppressWarnings({"unused", "RedundantSuppression"})
	public static void testIsContentSupported(ContentSupportedTesterParameters testerOptions, StaticAsyncResponseInterface responseHandler) {
		// This overwrites the shared static element ID for every wrapper instance before the test
		// runs.
		SDK_ELEMENT_ID = testerOptions.getSDKElementID();
		ContentSupportedTester.contentSupportedTest(testerOptions, responseHandler);
	}

	// Overload that redirects to sendSensorData(ViewportAndDisplayObjectPose)
	public void sendSensorData(double argYaw, double argPitch, double argRoll, double arg3Dx, double arg3Dy, double arg3Dz, double argSpherical3DyDistance,
							   double argSpherical3DxAngle, double argSpherical3DyAngle, double argGestureDx, double argGestureDy, double argGravityX, double argGravityY,
							   double argGravityZ, double argGyroX, double argGyroY, double argGyroZ) {
		sendSensorData(ViewportAndDisplayObjectPose.obtain(argYaw, argPitch, argRoll, arg3Dx, arg3Dy, arg3Dz, argSpherical3DyDistance, argSpherical3DxAngle,
				argSpherical3DyAngle, argGestureDx, argGestureDy, argGravityX, argGravityY, argGravityZ, argGyroX, argGyroY, argGyroZ));
	}

	public void initialize(InitializeParameters parameters, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_initialize(parameters, responseHandler, extras);
	}

	public void populateMediaInfo(PopulateMediaInfoParameters parameters, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_populateMediaInfo(parameters, responseHandler, extras);
	}

	public void prepareContentForPlayout(PrepareContentParameters parameters, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_prepareContentForPlayout(parameters, responseHandler, extras);
	}

	public void setAudioTrack(AudioTrackAndPlaybackParameters parameters, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_setAudioTrack(parameters, responseHandler, extras);
	}

	public void switchContent(SwitchContentParameters parameters, AsyncRequestResponseInterface responseHandler, Object... extras) {
		_switchContent(parameters, responseHandler, extras);
	}

}
