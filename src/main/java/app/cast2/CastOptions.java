package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cast.SettingsHolder;
import app.cast.core.CastMediaOptions;
import app.cast.media.SessionInfo;
import app.parcel.ParcelWriter;
import app.parcel.SafeParcelableBase;

/**
 * Options for a cast session, written to a parcel for transport.
 */
public class CastOptions
        extends SafeParcelableBase
{
    /** Creator needed for `Parcelable` interface. */
    public static final Parcelable.Creator<CastOptions> CREATOR = new CastOptionsCreator();

    // region fields
    /** The application ID. */
    public String applicationId;

    /** The supported namespaces. */
    public final List supportedNamespaces;

    /** The session resume flag indicator. */
    public final boolean resumeSavedSession;

    /** The cast media options. */
    public CastMediaOptions castMediaOptions;

    /** The reconnect flag indicator. */
    public final boolean enableReconnect;

    /** The session settings. */
    public final SessionInfo sessionSettings;

    /** The auto-resume flag indicator. */
    public final boolean autoResume;

    /** The volume delta. */
    public final double volumeDelta;

    /** The casting enabled flag indicator. */
    public final boolean castingEnabled;

    /** The (redundant) cast flag indicator. */
    public final boolean redundantCast;

    /** The keep-alive flag indicator. */
    public final boolean keepAlive;

    /** The session namespaces list. */
    public final List sessionNamespaces;

    /** The launch on restart flag indicator. */
    public final boolean launchOnRestart;

    /** The runtime mode. */
    public final int mode;

    /** The remote-only flag indicator. */
    public final boolean remoteEnabled;
    // endregion fields

    /**
     * Creates an options instance using the builder-supplied values.
     *
     * @param applicationId     the application ID
     * @param supportedStrings  the list of name-spaces
     * @param sessionResume     the session resume flag indicator
     * @param mediaOptions      the cast media options
     * @param reconnect         the reconnect flag indicator
     * @param sessionInfo       the session info
     * @param autoResume        the auto-resume flag indicator
     * @param delta             the volume delta
     * @param cast              the cast enabled flag indicator
     * @param redundant         the (redundant) cast flag indicator
     * @param alive             the keep-alive flag indicator
     * @param sessionStrings    the session namespaces list
     * @param onRestart         the launch on restart flag indicator
     * @param runtimeMode       the runtime mode
     * @param remote            the remote-only flag indicator
     */
    public CastOptions(String applicationId, List supportedStrings, boolean sessionResume,
            CastMediaOptions mediaOptions, boolean reconnect, SessionInfo sessionInfo,
            boolean autoResume, double delta, boolean cast, boolean redundant, boolean alive,
            List sessionStrings, boolean onRestart, int runtimeMode, boolean remote) {
        // Null and empty both become "", so the stored ID is never null after construction; the
        // setter below does not keep this rule.
        this.applicationId = (TextUtils.isEmpty(applicationId) ? "" : applicationId);
        // The list is a copy, so later changes to the caller's list do not show here; a null input
        // gives an empty list.
        this.supportedNamespaces =
                new ArrayList<>((supportedStrings == null ? 0 : supportedStrings.size()));
        if (supportedStrings != null && supportedStrings.size() > 0) {
            this.supportedNamespaces.addAll(supportedStrings);
        }
        this.resumeSavedSession = sessionResume;
        // A null media options value is replaced by a default instance, so the getter never
        // returns null from this path.
        this.castMediaOptions = mediaOptions == null ? new CastMediaOptions() : mediaOptions;
        this.enableReconnect = reconnect;
        // Session settings and session namespaces are stored as given, without a null check or
        // copy.
        this.sessionSettings = sessionInfo;
        this.autoResume = autoResume;
        this.volumeDelta = delta;
        this.castingEnabled = cast;
        this.redundantCast = redundant;
        this.keepAlive = alive;
        // This list is not copied, so changes the caller makes to it later will appear in this
        // object and in the parcel.
        this.sessionNamespaces = sessionStrings;
        this.launchOnRestart = onRestart;
        this.mode = runtimeMode;
        this.remoteEnabled = remote;
    }

    // region property accessors

    /**
     * Returns the application ID.
     *
     * @return the application ID
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Returns the list of name spaces.
     *
     * @return the list of name spaces
     */
    public List<String> getSupportedNamespaces() {
        // Callers get a read-only view; the underlying list is still the internal one.
        return Collections.unmodifiableList(supportedNamespaces);
    }

    /**
     * Gets the list of session namespaces.
     *
     * @return an unmodifiable list of the session namespaces
     */
    public final List getSessionNamespaces() {
        // Throws if the constructor was given a null namespace list, since the list is wrapped as
        // is.
        return Collections.unmodifiableList(sessionNamespaces);
    }

    /**
     * Returns the session resume flag indicator.
     *
     * @return the flag indicator's value
     */
    public boolean isResumeSavedSession() {
        return resumeSavedSession;
    }

    /**
     * Returns the cast media options.
     *
     * @return the cast media options
     */
    public CastMediaOptions getCastMediaOptions() {
        return castMediaOptions;
    }

    /**
     * Returns the reconnect flag indicator.
     *
     * @return the flag indicator's value
     */
    public boolean isEnableReconnect() {
        return enableReconnect;
    }

    /**
     * Returns the session settings.
     *
     * @return the session settings
     */
    public SessionInfo getSessionSettings() {
        return sessionSettings;
    }

    /**
     * Returns the auto-resume flag indicator.
     *
     * @return the flag indicator's value
     */
    public boolean isAutoResume() {
        return autoResume;
    }

    /**
     * Returns the volume delta.
     *
     * @return the volume delta
     */
    @Deprecated
    public double getVolumeDelta() {
        return volumeDelta;
    }

    /**
     * Sets the application ID.
     *
     * @param applicationId  the application ID to set to
     */
    public final void setApplicationId(String applicationId) {
        // Unlike the constructor, this stores null as given, and writeToParcel then writes that
        // null.
        this.applicationId = applicationId;
    }

    /**
     * Returns the (redundant) cast flag indicator.
     *
     * @return the flag indicator's value
     */
    public final boolean isCastingEnabled() {
        // This returns redundantCast, not castingEnabled, despite the method name.
        return redundantCast;
    }

    /**
     * Returns whether the runtime mode is 1.
     *
     * @return the flag value
     */
    public final boolean isPrimaryMode() {
        return (mode == 1);
    }

    /**
     * Returns the keep-alive flag indicator.
     *
     * @return the flag indicator's value
     */
    public final boolean isKeepAlive() {
        return keepAlive;
    }

    /**
     * Returns the remote-only flag indicator.
     *
     * @return the flag indicator's value
     */
    public final boolean isRemoteEnabled() {
        return remoteEnabled;
    }

    /**
     * Returns the launch on restart flag indicator.
     *
     * @return the flag indicator's value
     */
    public final boolean isLaunchOnRestart() {
        return launchOnRestart;
    }

    // endregion property accessors

    /**
     * Write this object to a parcel for transport to another process.
     *
     * @param dest  the parcel to write to
     * @param flags write flags
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The field ids and the header written here must match what the creator reads; renumbering
        // or reordering them breaks parcels read by the other side.
        int position = ParcelWriter.beginHeader(dest);

        ParcelWriter.writeString(dest, 2, getApplicationId(), false);
        ParcelWriter.writeStringList(dest, 3, getSupportedNamespaces(), false);
        ParcelWriter.writeBoolean(dest, 4, isResumeSavedSession());
        ParcelWriter.writeParcelable(dest, 5, getCastMediaOptions(), flags, false);
        ParcelWriter.writeBoolean(dest, 6, isEnableReconnect());
        ParcelWriter.writeParcelable(dest, 7, getSessionSettings(), flags, false);
        ParcelWriter.writeBoolean(dest, 8, isAutoResume());
        ParcelWriter.writeDouble(dest, 9, getVolumeDelta());
        // Fields 10 onwards are written from the fields directly, not through the getters.
        ParcelWriter.writeBoolean(dest, 10, castingEnabled);

        ParcelWriter.writeBoolean(dest, 11, redundantCast);
        ParcelWriter.writeBoolean(dest, 12, keepAlive);
        // Throws if sessionNamespaces is null.
        ParcelWriter.writeStringList(dest, 13,
                Collections.unmodifiableList(sessionNamespaces), false);
        ParcelWriter.writeBoolean(dest, 14, launchOnRestart);
        ParcelWriter.writeInt(dest, 15, mode);
        ParcelWriter.writeBoolean(dest, 16, remoteEnabled);
        ParcelWriter.endHeader(dest, position);
    }

    public static final class Builder {
        // region fields

        /** The listed name spaces. */
        public List supportedNamespaces = new ArrayList<>();

        /** The application ID. */
        public String applicationId;

        /** The cast resume flag indicator. */
        public boolean resumeSavedSession;

        /** The cast media options. */
        public CastMediaOptions castMediaOptions = new CastMediaOptions();

        /** The reconnect flag indicator. */
        public boolean enableReconnect = true;

        /** The optional session settings. */
        public SettingsHolder sessionSettings = null;

        /** The auto-resume flag indicator. */
        public boolean autoResume = true;

        /** The volume delta. */
        public double volumeDelta = 0.05000000074505806;

        /** The casting enabled flag indicator. */
        public boolean castingEnabled = false;

        /** The session-related namespaces. */
        public final List sessionNamespaces = new ArrayList<>();
        // endregion fields

        /**
         * Builds a new options instance from this builder's values.
         *
         * @return  the newly created instance
         */
        public CastOptions build() {
            // Without settings a default SessionInfo is built, so the options always carry
            // non-null session settings.
            SessionInfo session = (SessionInfo) ((sessionSettings != null)
                    ? sessionSettings.get() : new SessionInfo.Builder().build());
            // The positional flags here must follow the constructor order. The builder's
            // castingEnabled goes into the keep-alive slot, launch on restart is always true, mode
            // is always 0, and cast, redundant and remote are always false.
            return new CastOptions(applicationId, supportedNamespaces,
                    resumeSavedSession, castMediaOptions, enableReconnect, session,
                    autoResume, volumeDelta, false, false,
                    castingEnabled, sessionNamespaces, true, 0, false);
        }

        /**
         * Sets the session-related settings for the builder.
         *
         * @param settings  the settings to set
         *
         * @return  this builder
         */
        public Builder setSessionSettings(SessionInfo settings) {
            this.sessionSettings = SettingsHolder.of(settings);
            return this;
        }

        /**
         * Sets the media-related options for the builder.
         *
         * @param options  the options to set
         *
         * @return  this object
         */
        public Builder setCastMediaOptions(CastMediaOptions options) {
            // A null passed here is later replaced by a default in the constructor.
            this.castMediaOptions = options;
            return this;
        }

        /**
         * Sets the application ID for the builder.
         *
         * @param applicationId   the ID to set
         *
         * @return  this object
         */
        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }
    }
}

// end of file
