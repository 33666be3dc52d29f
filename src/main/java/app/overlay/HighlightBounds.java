/*
 * A rectangle given as a screen point plus width and height. It can be serialised through Gson
 * under the listed JSON names and passed between components as an Android Parcelable.
 */
package app.overlay;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HighlightBounds implements Parcelable {

    @SerializedName("screenLocation")
    private Point mScreenLocation;

    @SerializedName("width")
    private int mWidth;

    @SerializedName("height")
    private int mHeight;

    public HighlightBounds(Point screenLocation, int width, int height) {
        mScreenLocation = screenLocation;
        mWidth = width;
        mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }

    public Point getScreenLocation() {
        return mScreenLocation;
    }

    public int getWidth() {
        return mWidth;
    }

    @Override
    public String toString() {
        return "HighlightView{"
                + "mScreenLocation=" + mScreenLocation
                + ", mWidth=" + mWidth
                + ", mHeight=" + mHeight + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (point, then width, then height) must match the reads in the Parcel
     * constructor, because a parcel is read back by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mScreenLocation, flags);
        dest.writeInt(this.mWidth);
        dest.writeInt(this.mHeight);
    }

    public HighlightBounds(Parcel in) {
        // Point's class loader is passed so the nested Parcelable can be recreated.
        this.mScreenLocation = in.readParcelable(Point.class.getClassLoader());
        this.mWidth = in.readInt();
        this.mHeight = in.readInt();
    }

    /**
     * Entry point Android uses to rebuild single instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<HighlightBounds> CREATOR = new Parcelable.Creator<HighlightBounds>() {
        public HighlightBounds createFromParcel(Parcel source) {
            return new HighlightBounds(source);
        }

        public HighlightBounds[] newArray(int size) {
            return new HighlightBounds[size];
        }
    };
}
