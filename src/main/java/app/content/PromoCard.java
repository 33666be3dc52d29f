/*
 * Promo card model parsed by Gson and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order: availability as an int,
 * then image URL, title, description, button label and page title. If the order differs, every
 * later string is read into the wrong field. toSplashCard turns the card into a splash-screen
 * ImageRef with a placeholder.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for promo cards
 */
public class PromoCard implements Parcelable {

  @SerializedName("available")
  private boolean mAvailable;

  @SerializedName("button_label")
  private String mButtonLabel;

  @SerializedName("description")
  private String mDescription;

  @SerializedName("image_url")
  public String mImageUrl;

  @SerializedName("page_title")
  private String mPageTitle;

  @SerializedName("title")
  private String mTitle;

  public String getButtonLabel() {
    return mButtonLabel;
  }

  public String getDescription() {
    return mDescription;
  }

  public String getImageUrl() {
    return mImageUrl;
  }

  public String getPageTitle() {
    return mPageTitle;
  }

  public String getTitle() {
    return mTitle;
  }

  public boolean isAvailable() {
    return mAvailable;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // Written as 1 or 0 and read back by comparing with 1.
    dest.writeInt(mAvailable ? 1 : 0);
    dest.writeString(mImageUrl);
    dest.writeString(mTitle);
    dest.writeString(mDescription);
    dest.writeString(mButtonLabel);
    dest.writeString(mPageTitle);
  }

  /**
   * Leaves every field at its default until filled, for example by Gson.
   */
  public PromoCard() {
  }

  public PromoCard(final Parcel parcel) {
    mAvailable = parcel.readInt() == 1;
    mImageUrl = parcel.readString();
    mTitle = parcel.readString();
    mDescription = parcel.readString();
    mButtonLabel = parcel.readString();
    mPageTitle = parcel.readString();
  }

  public ImageRef toSplashCard() {
    return ImageRef.createWithPlaceholder(ImageRef.ImageType.SPLASHSCREEN, mImageUrl, getTitle(), true);
  }

  public static final Parcelable.Creator<PromoCard> CREATOR = new Parcelable.Creator<PromoCard>() {
    @Override
    public PromoCard createFromParcel(final Parcel source) {
      return new PromoCard(source);
    }

    @Override
    public PromoCard[] newArray(final int size) {
      return new PromoCard[size];
    }
  };
}
