/*
 * Keeps process-wide static state for anchors: a guid-to-AnchorData map, the asset id and type to
 * refresh, and one listener. refreshAnchorData and fetchAssetAnchor start an AnchorDataTask, and
 * when that task has parsed an anchor it calls notifyAnchorUpdate. notifyAnchorUpdate checks the
 * anchor against the product type with isAnchorComplete and then either records a non-fatal report
 * or passes the anchor to the listener. refreshAnchorData only sends a request after
 * setAnchorAssets has stored an asset id. The map changes only through putAnchorData and
 * removeAnchorData; updateAnchorData edits existing entries in place.
 */
package app.content;

import android.text.TextUtils;

import app.error.CrashReporter;
import app.tasks.PooledTask;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.DeviceFlags;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache for anchor data.
 */
public class AnchorCache {

    public interface AnchorListener {
        void onAnchorUpdated(String sourceId, AnchorData anchor);
    }

    public static final String TAG = "n";

    /**
     * Key is the guid, AnchorData is the corresponding value
     */
    public static final Map<String, AnchorData> anchors = new HashMap<>();

    public static String assetId = null;

    public static String assetType = null;

    public static AnchorListener listener = null;

    public static void setListener(AnchorListener listener) {
        AnchorCache.listener = listener;
    }

    public static void putAnchorData(String guid, AnchorData anchorData) {
        anchors.put(guid, anchorData);
    }

    /**
     * Only assetId is checked, so a request can go out with a null assetType if setAnchorAssets
     * was given one.
     */
    public static void refreshAnchorData() {
        if (assetId != null) {
            new AnchorDataTask(assetId, assetType).execute(PooledTask.ExecutorType.DEFAULT);
        } else {
            Log.w(TAG, "Not ready to call for Anchor Data.");
        }
    }

    /**
     * Fetch anchor data for a particular asset.
     */
    public static void fetchAssetAnchor(String assetGuid, String assetType) {
        // Both values must be non-empty; unlike setAnchorAssets, this call does not remember them
        // for later refreshes.
        if (TextUtils.isEmpty(assetGuid) || TextUtils.isEmpty(assetType)) {
            Log.w(TAG, "Asset guid or type empty");
        } else {
            new AnchorDataTask(assetGuid, assetType).execute(PooledTask.ExecutorType.DEFAULT);
        }
    }

    public static AnchorData getAnchorData(String guid) {
        return anchors.get(guid);
    }

    /**
     * COLLECTION needs an episode guid and an episode item; BRAND also needs a season guid;
     * PROGRAM needs a non-empty call to action. Any other type, including null, gives false. The
     * anchor itself must not be null.
     */
    public static boolean isAnchorComplete(AnchorData anchor, String assetType) {
        if (ContentType.COLLECTION.name().equals(assetType)) {
            return ! ( (null == anchor.getEpisodeGuid())
                    || (null == anchor.getEpisodeItem()) );
        } else if (ContentType.BRAND.name().equals(assetType)) {
            return ! ( (null == anchor.getEpisodeGuid())
                    || (null == anchor.getSeasonGuid())
                    || (null == anchor.getEpisodeItem()) );
        } else if (ContentType.PROGRAM.name().equals(assetType)) {
            return ! (TextUtils.isEmpty(anchor.getCallToAction()));
        }
        return false;
    }

    public static void removeAnchorData(String guid) {
        anchors.remove(guid);
    }

    public static void clearListener() {
        listener = null;
    }

    public static void setAnchorAssets(String guid, String assetType) {
        // When the flag is set, the earlier asset id and type stay in place, so refreshAnchorData
        // keeps asking for the previous asset, or logs if there was none.
        if (DeviceFlags.isSupported()){
            Log.d(TAG, "Do not set asset data for anchor updates in Sport, returning");
        }
        else {
            AnchorCache.assetType = assetType;
            AnchorCache.assetId = guid;
        }
    }

    /**
     * Only updates an anchor already cached under the item's id; unknown ids are ignored and
     * nothing is added to the map.
     */
    public static void updateAnchorData(DiscoveryFeedItem fetchedItem) {
        AnchorData anchor = anchors.get(fetchedItem.getId());
        if (anchor != null) {
            anchor.populateFromContent(fetchedItem);
        }
    }

    public static void notifyAnchorUpdate(String guid, AnchorData anchorData, String productType) {
        // An incomplete anchor is recorded as a non-fatal and the listener is not called; for
        // example, a BRAND anchor without a season guid is reported.
        if (!isAnchorComplete(anchorData, productType)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("AssetId", anchorData.getGuid());
            map.put("ProductType", productType);
            CrashReporter.recordNonFatal(map, new NullPointerException());
        } else {
            // The static field is read once into a local, so the null check and the call use the
            // same listener even if clearListener runs in between.
            AnchorListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onAnchorUpdated(guid, anchorData);
            } else {
                Log.w(TAG, "No Listener to update CW Anchor");
            }
        }
    }
}
