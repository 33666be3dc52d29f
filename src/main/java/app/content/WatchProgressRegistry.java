/*
 * A static cache of watch progress keyed by asset id, with listeners notified on the main thread.
 * update stores the percentage and the effective resume point, then notifyAsset posts a
 * notification to that asset's listener set. clear removes both entries and announces zero
 * progress. Playback position sync starts a PlaybackPositionTask on the playback executor, from
 * either local asset metadata or a cast message.
 */
package app.content;

import app.build.AndroidUtils;
import app.playback.AssetMetadata;
import app.tasks.PlaybackPositionTask;
import app.tasks.PooledTask;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.cast.ChromecastManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maintains a cache of watch progress per asset and notifies listeners of changes
 */
public class WatchProgressRegistry {

  public static final String TAG = "r";

  public static final Map<String, Integer> percentageByAsset = new HashMap<>();
  public static final Map<String, Integer> resumePointByAsset = new HashMap<>();
  public static final Map<String, Set<ProgressListener>> listenersByAsset = new HashMap<>();

  public static void addListener(String assetId, ProgressListener listener) {
    Set<ProgressListener> progressListeners = listenersByAsset.get(assetId);
    // The set for an asset is created on first use and kept even after its last listener is
    // removed.
    if (progressListeners == null) {
      progressListeners = new HashSet<>();
      listenersByAsset.put(assetId, progressListeners);
    }
    // A listener already registered for this asset is not added twice, and nothing is logged for
    // it.
    if (progressListeners.add(listener)) {
      Log.v(TAG, "Added listener for asset " + assetId);
    }
  }

  /**
   * Returns the stored percentage watched, or null when the asset has no entry.
   */
  public static Integer getPositionFor(String assetId) {
    return percentageByAsset.get(assetId);
  }

  /**
   * Returns the stored effective resume point, or null when the asset has no entry.
   */
  public static Integer getPercentageFor(String assetId) {
    return resumePointByAsset.get(assetId);
  }

  public static void notifyListeners(WatchProgress progress, String assetId, Set listeners) {
    int percentageWatched = progress.getPercentageWatched();
    int localResumePoint = progress.getEffectiveResumePoint();
    Log.v(TAG, String.format("Notifying for %s set to %ss / %s%% to %s listeners", assetId, localResumePoint, percentageWatched, listeners.size()));
    // Iterates over a copy, so a listener can add or remove listeners during its callback without
    // breaking the loop.
    for (Object object : new HashSet<Object>(listeners)) {
      ProgressListener listener = (ProgressListener) object;
      listener.onProgressChanged(assetId, percentageWatched, localResumePoint);
    }
  }

  public static void notifyAsset(WatchProgress progress) {
    final String assetId = progress.getAssetId();
    final Set listeners = listenersByAsset.get(assetId);
    if (listeners != null) {
      // The lambda holds the live listener set. A change to the set before the posted run
      // starts can affect which listeners are notified.
      AndroidUtils.runOnMainThread(() -> notifyListeners(progress, assetId, listeners));
    } else {
      Log.v(TAG, "No listeners for " + assetId + " set to ");
    }
  }

  public static void startCastPlaybackSync(ChromecastManager.CafMessage cafMessage) {
    new PlaybackPositionTask(cafMessage).execute(PooledTask.ExecutorType.PLAYBACK);
  }

  public static void startPlaybackSync(AssetMetadata assetMetadata) {
    new PlaybackPositionTask(assetMetadata).execute(PooledTask.ExecutorType.PLAYBACK);
  }

  public static void clear(String assetId) {
    percentageByAsset.remove(assetId);
    resumePointByAsset.remove(assetId);
    // After a clear, listeners receive percentage 0 and resume point 0.
    notifyAsset(WatchProgress.forAsset(assetId));
  }

  public static void removeListener(String assetId, ProgressListener listener) {
    final Set<ProgressListener> progressListeners = listenersByAsset.get(assetId);
    if (null != progressListeners && progressListeners.remove(listener)) {
      Log.v(TAG, "Removed listener for asset " + assetId);
    }
  }

  public static void update(WatchProgress progress) {
    percentageByAsset.put(progress.getAssetId(), progress.getPercentageWatched());
    // Stores the effective value, so a 100 percent entry is cached with a resume point of 0.
    resumePointByAsset.put(progress.getAssetId(), progress.getEffectiveResumePoint());
    notifyAsset(progress);
  }

  public interface ProgressListener {
    void onProgressChanged(String assetId, int percentageWatched, int resumePoint);
  }
}
