/*
 * Collects the identifiers and timing of a VOD asset into Gson-serialisable fields, built from
 * either a PlaybackItem or a PlayableItem. Both constructors cast the content to VodPlayable, set
 * the trailer flag and recommendation guid, and then call populateFields for everything else. The
 * trailer flag must be set first because populateFields passes it to getServiceId to pick the
 * product id. placementId is set to null by both constructors.
 */
package app.playback;

import com.google.gson.annotations.SerializedName;

import cast.ui.PlayableItem;
import app.content.ContentType;
import app.content.VodPlayable;
import app.playable.PlaybackItem;

/**
 * Data class to hold a bag of asset information
 */
public class AssetMetadata {

  @SerializedName("assetGuid")
  private String assetGuid;

  @SerializedName("assetType")
  private String assetType;

  @SerializedName("groupItemGuid")
  private String groupItemGuid;

  @SerializedName("productId")
  private String productId;

  @SerializedName("seasonGuid")
  private String seasonGuid;

  @SerializedName("totalRuntime")
  private int totalRuntime;

  @SerializedName("watchedTimeSec")
  private int watchedTimeSec;

  @SerializedName("playTrailer")
  private boolean playTrailer;

  @SerializedName("recommendationGuid")
  private String recommendationGuid;

  @SerializedName("placementId")
  private String placementId;

  /**
   * Content that is not a VodPlayable makes the cast throw ClassCastException, so construction
   * fails before any field is set.
   */
  public AssetMetadata(PlaybackItem entry) {
    VodPlayable vod = (VodPlayable) entry.getContent();
    ContentType type = vod.getParentType();

    // Assigned before populateFields because getServiceId(playTrailer) reads it; swapping the
    // order would always pass false.
    this.playTrailer = entry.isTrailer();
    this.recommendationGuid = entry.getLabel();
    this.placementId = null;

    populateFields(vod, type);
  }

  public String getAssetGuid() {
    return assetGuid;
  }

  public String getAssetType() {
    return assetType;
  }

  /**
   * The identity fields depend on the parent type. PROGRAM uses the id as asset guid, with no
   * group or season. COLLECTION uses the local URI as asset guid and the id as group. BRAND uses
   * the download id as asset guid, the id as group and the local URI as season. Any other type
   * throws IllegalArgumentException, which aborts the constructor.
   */
  public final void populateFields(VodPlayable vod, ContentType type) {
    productId = vod.getServiceId(playTrailer);
    assetType = type.name();
    totalRuntime = vod.getRuntimeSec();
    // watchedTimeSec is filled from the VOD's getPriority value.
    watchedTimeSec = vod.getPriority();

    switch (type) {
      case PROGRAM:
        assetGuid = vod.getId();
        groupItemGuid = null;
        seasonGuid = null;
        break;
      case COLLECTION:
        assetGuid = vod.getLocalUri();
        groupItemGuid = vod.getId();
        seasonGuid = null;
        break;
      case BRAND:
        assetGuid = vod.getDownloadIdValue();
        groupItemGuid = vod.getId();
        seasonGuid = vod.getLocalUri();
        break;
      default:
        throw new IllegalArgumentException("Unexpected product type " + vod.getParentType());
    }
  }

  public String getGroupItemGuid() {
    return groupItemGuid;
  }

  public String getPlacementId() {
    return placementId;
  }

  public String getProductId() {
    return productId;
  }

  public String getRecommendationGuid() {
    return recommendationGuid;
  }

  public int getTotalRuntime() {
    return totalRuntime;
  }

  public String getSeasonGuid() {
    return seasonGuid;
  }

  public int getWatchedTimeSec() {
    return watchedTimeSec;
  }

  public boolean isPlayTrailer() {
    return playTrailer;
  }

  /**
   * Same steps as the PlaybackItem constructor, but the recommendation guid comes from the item
   * title.
   */
  public AssetMetadata(PlayableItem item) {
    VodPlayable vod = (VodPlayable) item.getPlayable();
    ContentType type = vod.getParentType();

    this.playTrailer = item.isTrailer();
    this.recommendationGuid = item.getTitle();
    this.placementId = null;

    populateFields(vod, type);
  }
}
