/*
 * Abstract base for content models that supplies default Playable answers (linear type, priority
 * 0, no certificate or second subtitle, not protected) and keeps the cast id read from the JSON
 * key castId. It can wrap itself in a non-trailer FEATURE PlaybackItem. Subclasses that parcel
 * more fields call this class's writeToParcel and Parcel constructor first, so the cast id is
 * always the first string in the parcel.
 */
package app.playable;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public abstract class BaseContent implements Playable {
    @SerializedName("castId")
    public String mCastEntityId;

    public BaseContent() {}

    @Override
    public ContentType getContentType() {
        return ContentType.LINEAR;
    }

    @Override
    public String getSubtitle2() {
        return null;
    }

    @Override
    public abstract String getServiceId(boolean isConvivaReporting);

    @Override
    public boolean isDownloadable() {
        // Each of these three flags comes from a ContentChecks helper, and each of those helpers
        // returns false for any input.
        return ContentChecks.isRestricted(this);
    }

    @Override
    public boolean isCatchUp() {
        return ContentChecks.isPlayable(this);
    }

    @Override
    public boolean isLive2() {
        return ContentChecks.isDownloadOnly(this);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getCertificate() {
        return null;
    }

    @Override
    public String getCastId() {
        return mCastEntityId;
    }

    public PlaybackItem toPlaybackItem() {
        return new PlaybackItem(this, false, PlaybackItem.Placement.FEATURE, null, null, null, null);
    }

    public PlaybackItem toPlaybackItemWith(Boolean resumeFlag, Integer priority) {
        // Passes the caller's resume flag and priority straight through, so a null priority leaves
        // the item with none.
        return new PlaybackItem(this, false, PlaybackItem.Placement.FEATURE, null, null, resumeFlag, priority);
    }

    @Override
    public boolean isProtected() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mCastEntityId);
    }

    public BaseContent(Parcel in) {
        this.mCastEntityId = in.readString();
    }

    @Override
    public abstract String getTitle();

    public abstract int getChannelNumber();

    public abstract String getPlaybackServiceId();

    public abstract String getId();

}
