/*
 * VodPlayable subtype that adds a strapline setter and a toString made of the service id and the
 * title. Its only constructor takes a parcel.
 */
package app.content;

import android.os.Parcel;

public  class VodPlayableItem extends VodPlayable {

    public void setStrapline(String strapline) {
        this.mStrapline = strapline;
    }


    @Override
    public String toString() {
        // The id part reads "null" when there is no VOD entry, giving text such as "null-Title".
        return getServiceId(false) + "-" + getTitle();
    }

    public VodPlayableItem(Parcel parcel) {
        super(parcel);
    }


    /**
     * Unparcelling through this CREATOR keeps the VodPlayableItem type. The layout is
     * VodPlayable's, because writeToParcel is inherited unchanged.
     */
    public static final Creator<VodPlayableItem> CREATOR = new Creator<VodPlayableItem>() {
        @Override
        public VodPlayableItem createFromParcel(Parcel source) {
            return new VodPlayableItem(source);
        }


        @Override
        public VodPlayableItem[] newArray(int size) {
            return new VodPlayableItem[size];
        }
    };
}
