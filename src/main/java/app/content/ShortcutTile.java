/*
 * A Shelf subtype whose subtype string maps onto ShortcutType, plus tile and button image URLs.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

public class ShortcutTile extends Shelf {

  @SerializedName("subtype")
  private String mSubtype;
  @SerializedName("tileImageUrl")
  private String mTileImageUrl;
  @SerializedName("buttonImageUrl")
  private String mButtonImageUrl;

  public ShortcutType getShortcutType() {
    // Enum.valueOf throws IllegalArgumentException for an unknown subtype and NullPointerException
    // when it is absent.
    return ShortcutType.valueOf(mSubtype);
  }

  public static enum ShortcutType {
    FAVOURITES, RENTALS, PURCHASES, WATCHING
  }
}
