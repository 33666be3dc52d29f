/*
 * Keeps a process-wide static set of flagged asset ids and announces each change to listeners for
 * that id on the main thread. setFlag adds or removes an id and calls notifyFlag only when the set
 * actually changed. notifyFlag looks up the listener set for that id and posts notifyListeners to
 * the main thread, or just logs when no set exists. onLogout empties every flag when no login is
 * present before checking one id.
 */
package app.content;

import app.build.AndroidUtils;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.login.LoginRepository;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maintains a set of flagged assets and notifies listeners of changes
 */
public class AssetFlagRegistry {

  public static final String TAG = "s0";

  public static final Set<String> activeFlags = new HashSet<>();
  public static final Map<String, Set<FavouriteListener>> listenersByFlag = new HashMap<>();

  public static void addFavouriteListener(String flagName, FavouriteListener listener) {
    // No-op: listeners are not registered
  }

  /**
   * Clears every flag only when no one is logged in, then returns whether the named flag is set.
   */
  public static boolean onLogout(String flagName) {
    if (!LoginRepository.isLoggedIn()) {
      activeFlags.clear();
    }
    return activeFlags.contains(flagName);
  }

  public static void notifyListeners(String flagName, boolean isActive, Set listeners) {
    Log.v(TAG, "Notifying for " + flagName + " set to " + isActive + " to " + listeners.size() + " listeners");
    for (Object object : listeners) {
      // The listener set is raw, so each element is cast before its callback is invoked.
      FavouriteListener listener = (FavouriteListener) object;
      listener.onFlagChanged(flagName, isActive);
    }
  }

  public static void notifyFlag(String flagName, boolean isActive) {
    final Set listeners = listenersByFlag.get(flagName);
    if (listeners != null) {
      // Callbacks run later on the main thread, not on the thread that changed the flag.
      AndroidUtils.runOnMainThread(() -> notifyListeners(flagName, isActive, listeners));
    } else {
      Log.v(TAG, "No listeners for " + flagName + " set to " + isActive) ;
    }
  }

  public static void setFlag(String assetId, boolean isActive) {
    if (isActive) {
      // add returns false for an id already present, so a repeated setFlag(id, true) sends no
      // notification; remove behaves the same way for absent ids.
      if (activeFlags.add(assetId)) {
        notifyFlag(assetId, true);
      }
    } else {
      if (activeFlags.remove(assetId)) {
        notifyFlag(assetId, false);
      }
    }
  }

  public static void removeFavouriteListener(String assetId, FavouriteListener listener) {
    // No-op: listeners are not registered
  }

  public interface FavouriteListener {
    void onFlagChanged(String flagName, boolean isActive);
  }
}
