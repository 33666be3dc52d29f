/*
 * Carries a message type, a numeric code, text, a success flag and optional arguments between the
 * wrapper and its users. Constructors and update overloads take either a ClearVRMessageCodes or a
 * ClearVRCoreErrorCodes value but store only its int, so the same code field is later resolved
 * against both enums. Each constructor and update that sets fields then calls
 * setClearVRMessageTypeIfNotSpecified, which derives a type from negative code ranges when
 * NotSpecified was passed. The parse methods first check the resolved message code and hand the
 * message, or its text, to a matching deserializer. Otherwise they return null, or Unknown for the
 * stereoscopic mode.
 */
package com.evnono.clearvrcorewrapper;

import android.annotation.SuppressLint;

import com.evnono.clearvrdecoder.video.VideoDecoderCapabilities;
import com.evnono.clearvrenums.ClearVRCoreErrorCodes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrenums.ClearVRStereoscopicModes;
import com.evnono.clearvrparameters.AudioTrackAndPlaybackParameters;
import com.evnono.clearvrparameters.ContentInfo;
import com.evnono.clearvrplayer.ABRLevel;
import com.evnono.clearvrplayer.SyncStateChanged;

@SuppressWarnings("unused")
public class ClearVRMessage {

    /**
     * NotSpecified stays here only when no constructor or update sets a type, or when the code
     * falls outside every derived range.
     */
    public ClearVRMessageTypes messageType = ClearVRMessageTypes.NotSpecified;
    /**
     * Stores the int value rather than an enum, so a code can be looked up as either a message
     * code or a core error code.
     */
    public int code = ClearVRMessageCodes.UnspecifiedWarning.getValue();
    public String message = "";
    public boolean isSuccess = false;
    /**
     * Stays null unless a varargs constructor assigns it; a four-argument call resolves to the
     * non-varargs overload, so it leaves this null. The update overloads do not touch it, so
     * earlier arguments survive an update.
     */
    public Object[] optionalArguments;

    public ClearVRMessage(ClearVRMessageTypes newMessageType, ClearVRMessageCodes newClearVRMessageCode, String newMessage, boolean newSuccess) {
        this.messageType = newMessageType;
        this.code = newClearVRMessageCode.getValue();
        this.message = newMessage;
        this.isSuccess = newSuccess;
        // Runs after the fields are assigned because the derivation reads both messageType and
        // code.
        setClearVRMessageTypeIfNotSpecified();
    }

    /**
     * Each factory call builds a new instance, so callers may change the result without affecting
     * later calls.
     */
    public static ClearVRMessage getGenericFatalErrorMessage() {
        return new ClearVRMessage(
                ClearVRMessageTypes.FatalError,
                ClearVRMessageCodes.GenericFatalError,
                "An unexpected fatal error occurred.",
                false
        );
    }

    public static ClearVRMessage getGenericFatalErrorMessage(String message) {
        return new ClearVRMessage(
                ClearVRMessageTypes.FatalError,
                ClearVRMessageCodes.GenericFatalError,
                message,
                false
        );
    }

    public static ClearVRMessage getGenericOKMessage() {
        return new ClearVRMessage(
                ClearVRMessageTypes.Info,
                ClearVRMessageCodes.GenericOK,
                "",
                true
        );
    }

    public static ClearVRMessage getGenericOKMessage(String message) {
        return new ClearVRMessage(
                ClearVRMessageTypes.Info,
                ClearVRMessageCodes.GenericOK,
                message,
                true
        );
    }

    public static ClearVRMessage getGenericWarningMessage() {
        return new ClearVRMessage(
                ClearVRMessageTypes.Warning,
                ClearVRMessageCodes.GenericWarning,
                "An unexpected warning occurred.",
                false
        );
    }

    public static ClearVRMessage getGenericWarningMessage(String message) {
        return new ClearVRMessage(
                ClearVRMessageTypes.Warning,
                ClearVRMessageCodes.GenericWarning,
                message,
                false
        );
    }

    /**
     * Pairs the RequestCancelled code with the Warning type and a fixed invalid-state text.
     */
    public static ClearVRMessage getRequestCanceledMessage() {
        return new ClearVRMessage(
                ClearVRMessageTypes.Warning,
                ClearVRMessageCodes.RequestCancelled,
                "Unable to handle request, invalid state.",
                false
        );
    }

    /**
     * Keeps the field defaults (NotSpecified, UnspecifiedWarning's value, empty text, not
     * successful) and skips the type derivation.
     */
    public ClearVRMessage() {

    }

    // using ClearVRMessageCodes enum
    public void update(ClearVRMessageTypes newMessageType,
                       ClearVRMessageCodes newClearVRMessageCodes,
                       String newMessage,
                       boolean newSuccess) {
        this.messageType = newMessageType;
        this.code = newClearVRMessageCodes.getValue();
        this.message = newMessage;
        this.isSuccess = newSuccess;
        // Reruns the derivation so a NotSpecified type passed here is replaced from the new code's
        // range.
        setClearVRMessageTypeIfNotSpecified();
    }

    // using ClearVRMessageCodes enum
    public ClearVRMessage(ClearVRMessageTypes newMessageType,
                          ClearVRMessageCodes newClearVRMessageCodes,
                          String newMessage,
                          boolean newSuccess,
                          Object... optionalArguments) {
        this.messageType = newMessageType;
        this.code = newClearVRMessageCodes.getValue();
        this.message = newMessage;
        this.isSuccess = newSuccess;
        this.optionalArguments = optionalArguments;
        setClearVRMessageTypeIfNotSpecified();
    }

    // using ClearVRCoreErrorCodes enum
    public void update(ClearVRMessageTypes newMessageType,
                       ClearVRCoreErrorCodes newClearVRCoreCodes,
                       String newMessage,
                       boolean newSuccess) {
        this.messageType = newMessageType;
        this.code = newClearVRCoreCodes.getValue();
        this.message = newMessage;
        this.isSuccess = newSuccess;
        setClearVRMessageTypeIfNotSpecified();
    }

    public ClearVRMessage(ClearVRMessageTypes newMessageType,
                          ClearVRCoreErrorCodes newClearVRCoreCodes,
                          String newMessage,
                          boolean newSuccess) {
        this.messageType = newMessageType;
        this.code = newClearVRCoreCodes.getValue();
        this.message = newMessage;
        this.isSuccess = newSuccess;
        setClearVRMessageTypeIfNotSpecified();
    }

    // using ClearVRCoreErrorCodes enum
    public ClearVRMessage(ClearVRMessageTypes newMessageType,
                          ClearVRCoreErrorCodes newClearVRCoreErrorCode,
                          String newMessage,
                          boolean newSuccess,
                          Object... optionalArguments) {
        this.messageType = newMessageType;
        this.code = newClearVRCoreErrorCode.getValue();
        this.message = newMessage;
        this.isSuccess = newSuccess;
        this.optionalArguments = optionalArguments;
        setClearVRMessageTypeIfNotSpecified();
    }

    /**
     * Leaves any explicitly given type untouched. For NotSpecified, the ranges are disjoint, so at
     * most one branch applies: code -1050 gives FatalError, -1150 gives Warning, -1250 gives Info.
     * A code of -1300, or any non-negative code, leaves the type NotSpecified.
     */
    private void setClearVRMessageTypeIfNotSpecified() {
        if (this.messageType != ClearVRMessageTypes.NotSpecified) {
            return;
        }
        // If code is in a custom range (negative) -> set message type accordingly
        if (this.code <= -1000 && this.code >= -1099) {
            this.messageType = ClearVRMessageTypes.FatalError;
        }
        if (this.code <= -1100 && this.code >= -1199) {
            this.messageType = ClearVRMessageTypes.Warning;
        }
        if (this.code <= -1200 && this.code >= -1299) {
            this.messageType = ClearVRMessageTypes.Info;
        }
    }

    /**
     * Resolves the stored int against the core error enum; toString and
     * getHasClearVRCoreErrorCodeThatIsNotUnknown compare the result with UnknownError.
     */
    public ClearVRCoreErrorCodes getClearVRCoreErrorCode() {
        return ClearVRCoreErrorCodes.getClearVRCoreErrorCode(code);
    }

    public String getClearVRMessageAsPrettyString() {
        return toString();
    }

    public ClearVRMessageCodes getClearVRMessageCode() {
        return ClearVRMessageCodes.getClearVRMessageCode(code);
    }

    public int getCode() {
        return code;
    }

    /**
     * Tells toString whether the int is a known core error code, which is its second choice after
     * a message code.
     */
    public boolean getHasClearVRCoreErrorCodeThatIsNotUnknown() {
        return getClearVRCoreErrorCode() != ClearVRCoreErrorCodes.UnknownError;
    }

    /**
     * Checked first by toString, so a known message code wins over a core error code of the same
     * value.
     */
    public boolean getHasClearVRMessageCodeThatIsNotUnknown() {
        return getClearVRMessageCode() != ClearVRMessageCodes.Unknown;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public ClearVRMessageTypes getMessageType() {
        return messageType;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this message.
     */
    public Object[] getOptionalArguments() {
        return this.optionalArguments;
    }

    /**
     * @return the ABR level object, or null if the message code is not ABRLevelActivated
     */
    @Deprecated
    public ABRLevel parseABRLevelActivated() {
        // Hands the whole message to the deserializer, which may read the text and the optional
        // arguments.
        if (getClearVRMessageCode() == ClearVRMessageCodes.ABRLevelActivated) {
            return ABRLevel.deserialize(this);
        } else {
            return null;
        }
    }

    /**
     * @return the ContentInfo parsed from the message, or null if the message code is not ActiveTracksChanged
     */
    public ContentInfo parseActiveTracksChanged() {
        if (getClearVRMessageCode() == ClearVRMessageCodes.ActiveTracksChanged) {
            // Builds the ContentInfo from the message text alone.
            return new ContentInfo(message);
        } else {
            return null;
        }
    }

    /**
     * Returns the audio track that has become active
     *
     * @return AudioTrack, or null if the message code is not AudioTrackChanged
     */
    public AudioTrackAndPlaybackParameters parseAudioTrackChanged() {
        if (getClearVRMessageCode() == ClearVRMessageCodes.AudioTrackChanged) {
            // Passes the whole message on, as parseABRLevelActivated does, rather than just its
            // text.
            return AudioTrackAndPlaybackParameters.deserialize(this);
        } else {
            return null;
        }
    }

    public ClearVRStereoscopicModes parseStereoscopicModeChanged() {
        if (getClearVRMessageCode() == ClearVRMessageCodes.StereoscopicModeChanged) {
            // Returns Unknown instead of null when the code does not match, so callers can compare
            // without a null check.
            return ClearVRStereoscopicModes.parseStereoscopicModeChangedClearVRMessage(this);
        } else {
            return ClearVRStereoscopicModes.Unknown;
        }
    }

    public SyncStateChanged parseSyncStateChanged() {
        if (getClearVRMessageCode() == ClearVRMessageCodes.SyncStateChanged) {
            // Only the text is handed to the parser; the optional arguments are ignored.
            return SyncStateChanged.parseSyncStatusMessageToSyncStateChanged(message);
        } else {
            return null;
        }
    }

    public VideoDecoderCapabilities parseVideoDecoderCapabilities() {
        if (getClearVRMessageCode() == ClearVRMessageCodes.VideoDecoderCapabilities) {
            // Like the other parse methods, checks the resolved message code first and yields null
            // for any other code.
            return VideoDecoderCapabilities.deserialize(this);
        } else {
            return null;
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public String toString() {
        // The branch order sets which enum name is printed: when an int is defined in both enums,
        // the ClearVRMessageCodes name appears.
        if (getHasClearVRMessageCodeThatIsNotUnknown()) {
            ClearVRMessageCodes enumCode = getClearVRMessageCode();
            return String.format(
                    "Type: %s (%d), code: %s (%d), message: %s, success: %s",
                    this.messageType,
                    this.messageType.getValue(),
                    enumCode,
                    this.code,
                    this.message,
                    this.isSuccess);
        } else if (getHasClearVRCoreErrorCodeThatIsNotUnknown()) {
            // Reached only when the int is not a known message code but is a known core error
            // code; the format matches the first branch.
            ClearVRCoreErrorCodes enumCode = getClearVRCoreErrorCode();
            return String.format(
                    "Type: %s (%d), code: %s (%d), message: %s, success: %s",
                    this.messageType,
                    this.messageType.getValue(),
                    enumCode,
                    this.code,
                    this.message,
                    this.isSuccess);
        } else {
            // Neither enum recognizes the code, so only the raw number is printed, behind a
            // warning prefix.
            return String.format(
                    "This message has an unknown error code! Type: %s (%d), code: %d, message: %s, success: %s",
                    this.messageType,
                    this.messageType.getValue(),
                    this.code,
                    this.message,
                    this.isSuccess);
        }
    }
}
