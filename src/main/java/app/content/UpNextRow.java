/*
 * An ItemCollection read from an entries list, with a fixed id used when none is parsed.
 */
package app.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpNextRow extends ItemCollection {

  @SerializedName("entries")
  public List<MediaItem> mEntries;

  @Override
  public String getId() {
    return super.getId() == null ? "fake-id-upnext-mlt" : super.getId();
  }

  protected UpNextRow() {
    super();
  }

  @Override
  public void postLoad() {
    super.postLoad();
    // Runs after super.postLoad, so mItems ends up as the entries list whatever the parent
    // assigned.
    mItems = mEntries;
  }
}
