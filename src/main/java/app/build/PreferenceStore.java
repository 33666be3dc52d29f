package app.build;

import android.content.Context;
import android.content.SharedPreferences;

import com.bt.tv.common.reporting.Log;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PreferenceStore {

	public static final String TAG = "h";
	public static PreferenceStore instance;
	/**
	 * Maps a key to the listeners for that key; "*" holds listeners for every change. This map is
	 * static and unsynchronized, so it is shared by all instances and assumes single-threaded
	 * access.
	 */
	public static final Map<String, Set<ChangeListener>> listeners = new HashMap<>();
	public final SharedPreferences preferences;

	private static final String SPOILERS_LISTING_PAGE_PREFERENCE = "LandingPageHome";

    public enum StorageMode {
        Default,
        Legacy,
        SAF;

        public static boolean isKnownMode(String dialogStorageMode) {
            for (StorageMode mode : StorageMode.values()) {
                if (mode.name().equals(dialogStorageMode)) {
                    return true;
                }
            }

            return false;
        }
    }

	public PreferenceStore(Context context) {
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Lazy and unsynchronized: concurrent first calls may each create an instance. Later calls
	 * ignore the context they are given.
	 */
	public static PreferenceStore getOrCreate(Context context) {
		if (instance == null) {
			instance = new PreferenceStore(context);
		}
		return instance;
	}

	public static PreferenceStore getInstance() {
		return instance;
	}

	public static void addListener(String key, ChangeListener l) {
		Set<ChangeListener> changeListeners = listeners.get(key);
		if (changeListeners == null) {
			changeListeners = new HashSet<>();
			listeners.put(key, changeListeners);
		}
		if (changeListeners.add(l)) {
			Log.d(TAG, "Added onChangedListener for " + key + " with " + l);
		} else {
			Log.d(TAG, "Ignoring duplicate onChangedListener for " + key + " with " + l);
		}
	}

	public static void removeListener(String key, ChangeListener l) {
		Set<ChangeListener> changeListeners = listeners.get(key);
		if (changeListeners == null) {
			Log.d(TAG, "Couldn't find ANY onChangedListener for " + key + " with " + l);
		} else {
			if (changeListeners.remove(l)) {
				Log.d(TAG, "Removed onChangedListener for " + key + " with " + l);
			} else {
				Log.d(TAG, "Couldn't find onChangedListener for " + key + " with " + l);
			}
		}
	}

	public Map<String, ?> getBackupPreferences() {
		// A copy is filtered so that removing NO_BACKUP_ keys never touches the stored
		// preferences.
		Map<String, ?> backupPreferences = new HashMap<>(this.preferences.getAll());
		Iterator<String> keys = backupPreferences.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();
			if (key.startsWith("NO_BACKUP_")) {
				Log.d(TAG, "Not backing up preference " + key);
				keys.remove();
			}
		}
		return backupPreferences;
	}

	public boolean hasKey(String key) {
		return preferences.contains(key);
	}

	public void remove(String key) {
		if (preferences.contains(key)) {
			SharedPreferences.Editor editor = this.preferences.edit();

			editor.remove(key);
			editor.apply();
			notifyListeners(key, null);
		} else {
			Log.v(TAG, "No need to remove " + key + " as it wasn't there");
		}
	}

	public final void notifyListeners(String key, Object newValue) {
		// Every change, including removals, updates the timestamp and notifies "*" listeners
		// before the per-key listeners.
		this.touchLastModified(key);
		Set<ChangeListener> changeListeners = listeners.get(key);
		if (changeListeners != null && changeListeners.size() > 0) {
			Log.d(TAG, "Notifying " + changeListeners.size() + " listeners of change to " + key);
			for (ChangeListener listener : changeListeners) {
				listener.onPreferenceChanged(key, newValue);
			}
		} else {
			Log.d(TAG, "No listeners for change to " + key);
		}
	}

	public final void touchLastModified(String changedKey) {
		final long now = System.currentTimeMillis();

		final SharedPreferences.Editor editor = this.preferences.edit();
		editor.putLong("tvPrefsLastModified", now);
		editor.apply();

		// Wildcard listeners always receive null as the new value and must read the value
		// themselves if they need it.
		Set<ChangeListener> changeListeners = listeners.get("*");
		if (changeListeners != null && changeListeners.size() > 0) {
			for (ChangeListener listener : changeListeners) {
				// The timestamp write goes through the editor directly and does not call
				// notifyListeners, so it does not recurse.
				listener.onPreferenceChanged(changedKey, null);
			}
		}
	}

	public String getLastModifiedText() {
		long ts = this.getLong("tvPrefsLastModified", -1L);

		return ts == -1L ? "Unknown" : new Date(ts).toString();
	}

	public boolean getBoolean(final String key, final boolean defaultValue) {
		return this.preferences.getBoolean(key, defaultValue);
	}

	public boolean isNoShowAgain() {
		return this.getBoolean("NO_SHOW_AGAIN", false);
	}

	public boolean isYouViewPaired() {
		// Requires both a stored STB id and the cloud pair state.
		return hasStbId() && "YV_PAIR_STATE_CLOUD".equals(this.getString("YV_PAIR_STATE", null));
	}

	public boolean isMobileStreamingDisabled() {
		return !getBoolean("mobileStreamingEnabled", true);
	}

	public boolean isTestEventDebugActive() {
		return this.getBoolean("TEST_EVENT_DEBUG_ACTIVE", false);
	}

	public boolean isProplayerTimelineForced() {
		return this.getBoolean("FORCE_PROPLAYER_TIMELINE_ACTIVE", false);
	}

	public boolean isSubtitlesEnabled() {
		return this.getBoolean("SubtitlesEnabled", false);
	}

	public String getString(final String key, final String defaultValue) {
		return this.preferences.getString(key, defaultValue);
	}

	public long getLong(final String key, final long defaultValue) {
		return this.preferences.getLong(key, defaultValue);
	}

	public boolean setBoolean(final String key, final boolean value) {
		return setBooleanWithNotify(key, value, true);
	}

	public boolean setBooleanWithNotify(final String key, final boolean value, boolean notify) {
		// contains is checked first, so writing the default value to a missing key still counts as
		// a change and notifies listeners.
		if (preferences.contains(key) && this.preferences.getBoolean(key, false) == value) {
			Log.v(TAG, "No need to setBoolean " + key + " as it hasn't changed");
			return false;
		}
		this.preferences.edit().putBoolean(key, value).apply();
		if (notify) {
			this.notifyListeners(key, value);
		}
		return true;
	}

	public boolean setString(final String key, final String value) {
		return setStringWithNotify(key, value, true);
	}

	public boolean setStringWithNotify(final String key, final String value, boolean notify) {
		// value must not be null here; an unchanged string returns false without notifying.
		if (preferences.contains(key) && value.equals(this.preferences.getString(key, null))) {
			Log.v(TAG, "No need to setString " + key + " as it hasn't changed");
			return false;
		}
		this.preferences.edit().putString(key, value).apply();
		if (notify) {
			this.notifyListeners(key, value);
		}
		return true;
	}

	public boolean setLong(final String key, final long value) {
		return setLongWithNotify(key, value, true);
	}

	public boolean setLongWithNotify(final String key, final long value, boolean notify) {
		// The stored value is compared with -1 as the fallback. The contains check means a missing
		// key is never treated as equal, even when the value written is -1.
		if (preferences.contains(key) && this.preferences.getLong(key, -1) == value) {
			Log.v(TAG, "No need to setLong " + key + " as it hasn't changed");
			return false;
		}
		this.preferences.edit().putLong(key, value).apply();
		if (notify) {
			this.notifyListeners(key, value);
		}
		return true;
	}

	public interface ChangeListener {

		void onPreferenceChanged(String key, Object newValue);
	}

	public boolean hasStbId() {
		String stbId = this.getString("YV_STBID", null);
		if (stbId == null) {
			Log.d(TAG, "Missing YouView configuration - not ready");
			return false;
		}
		return true;
	}

	public void setSpoilerFreeEnabled(boolean spoilerFreeEnabled) {
		this.setBoolean("SpoilerFreeEnabled", spoilerFreeEnabled);
	}

	public boolean isSpoilerFreeEnabled() {
		// One-time migration: the old key held the inverted meaning, so its value is flipped into
		// SpoilerFreeEnabled and the old key is deleted. Both writes notify listeners.
		if (hasKey(SPOILERS_LISTING_PAGE_PREFERENCE)) {
			this.setSpoilerFreeEnabled(!getBoolean(SPOILERS_LISTING_PAGE_PREFERENCE, true));
			this.remove(SPOILERS_LISTING_PAGE_PREFERENCE);
		}
		return this.getBoolean("SpoilerFreeEnabled", false);
	}

	public void setHdSetting(String hdSetting) {
		this.setString("HD_SETTING_KEY", hdSetting);
	}
}
