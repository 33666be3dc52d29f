/*
 * Watch progress for one asset: a percentage watched read from JSON, plus a mutable resume point.
 * getEffectiveResumePoint returns 0 once the percentage is exactly 100, so finished assets restart
 * from the beginning. Equality depends on the asset id alone.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WatchProgress implements Parcelable {

  @SerializedName("assetId")
  private final String mAssetId;
  @SerializedName("percentageWatched")
  private final int mPercentageWatched;
  public int resumePoint = 0;

  public static WatchProgress forAsset(String assetId) {
    // Zero percent and zero resume point; WatchProgressRegistry.clear uses this to announce a
    // reset.
    return new WatchProgress(assetId, 0, 0);
  }

  public WatchProgress(String assetId, int percentageWatched, int resumePoint) {
    mAssetId = assetId;
    mPercentageWatched = percentageWatched;
    this.resumePoint = resumePoint;
  }

  public String getAssetId() {
    return mAssetId;
  }

  public int getPercentageWatched() {
    return mPercentageWatched;
  }

  public void setResumePoint(int resumePoint) {
    this.resumePoint = resumePoint;
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof WatchProgress) {
      // A progress with a null asset id equals no other WatchProgress, not even one whose id is
      // also null.
      if (mAssetId != null) {
        final String otherAssetId = ((WatchProgress) other).getAssetId();
        return mAssetId.equals(otherAssetId);
      }
      return false;
    }
    // This falls back to Object.equals, which is false here because the argument cannot be this
    // object.
    return super.equals(other);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getEffectiveResumePoint() {
    // For example, 100 percent with a resume point of 1800 gives 0, while 99 percent gives 1800.
    if (mPercentageWatched == 100) {
      return 0;
    } else {
      return resumePoint;
    }
  }

  @Override
  public String toString() {
    return mAssetId + "/" + mPercentageWatched;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the asset id and the percentage are written, in the order the Parcel constructor reads
    // them.
    dest.writeString(mAssetId);
    dest.writeInt(mPercentageWatched);
  }

  public static final Parcelable.Creator<WatchProgress> CREATOR = new Parcelable.Creator<WatchProgress>() {
    @Override
    public WatchProgress createFromParcel(Parcel source) {
      return new WatchProgress(source);
    }

    @Override
    public WatchProgress[] newArray(int size) {
      return new WatchProgress[size];
    }
  };

  public WatchProgress(final Parcel parcel) {
    mAssetId = parcel.readString();
    mPercentageWatched = parcel.readInt();
  }

}
