/*
 * A Shelf subtype carrying one size string read from the JSON size field.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

public class SizedAsset extends Shelf {

  @SerializedName("size")
  private String mSize;

  public String getSize() {
    return mSize;
  }
}
