/*
 * Tracks whether the device has a usable network connection and which transport carries it, then
 * pushes changes to two kinds of listener. The single instance made by init registers with
 * ForegroundTracker, and its constructor runs onAppResumed at once, so connectivity events are
 * watched from creation until the app pauses. Those events go through onConnected and
 * onDisconnected. These update the cachedConnected field, tell the static ConnectionStateListener
 * the connection type, and post string notifications to each NotificationListener on the main
 * thread. When the active network reports BLOCKED, isNetworkBlocked starts retryRunnable, which
 * re-checks every 500 ms until the block clears or polling gives up.
 */
package app.build;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.analytics.AnalyticsHub;

import com.bt.tv.common.reporting.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class NetworkMonitor implements ForegroundTracker.ForegroundListener {

	public static final String TAG = "f";

	/**
	 * Stays null until init runs; getInstance callers get null before then.
	 */
	public static NetworkMonitor instance;

	/**
	 * Iterating a synchronized set needs its lock held, which notifyListeners does while posting.
	 */
	public final Set<NotificationListener> listeners = Collections.synchronizedSet(new HashSet<>());

	public final ConnectivityManager connectivityManager;
	public final TelephonyManager telephonyManager;

	/**
	 * Static, so only one state listener exists across instances; setStateListener replaces it,
	 * and null turns it off.
	 */
	public static ConnectionStateListener stateListener;
	public ConnectivityCallback networkCallback = null;
	public BroadcastReceiver receiver;

	/**
	 * Null means no check has run yet; checkConnected(true) returns this value instead of querying
	 * the system when it is set.
	 */
	public Boolean cachedConnected;
	/**
	 * True while a retry poll is pending or running, so isNetworkBlocked does not queue a second
	 * chain of polls.
	 */
	public boolean polling;

	/**
	 * Created with no Looper argument, so the thread that builds the monitor must have a Looper;
	 * receiver work and retries run on that thread.
	 */
	public final Handler handler = new Handler();
	/**
	 * Counts polls in the current blocked spell; it is reset to 0 on unblock and on resume.
	 */
	public int attempts;
	public final Runnable retryRunnable = new Runnable() {

		@Override
		public void run() {
			// While in the background, onAppResumed re-registers callbacks and publishes state
			// when the app returns, so polling here would only duplicate that.
			if (ForegroundTracker.isAppInBackground()) {
				Log.d(TAG, "Nothing to do - app will refresh on resume");
				return;
			}

			polling = true;
			// Gives up after 40 polls at 500 ms apart, about 20 seconds, and reports the block
			// once; polling stays true, so isNetworkBlocked will not schedule another poll until a
			// resume resets attempts and polling.
			if (attempts == 40) {
				AnalyticsHub.broadcastError("NetworkStatusBlocked", "Attempts:" + attempts);
				return;
			}

			attempts++;

			//Check Network.
			if (isNetworkBlocked()) {
				// Still blocked: queue the next poll. Because polling is true, isNetworkBlocked
				// did not post one itself, so only this one is pending.
				handler.postDelayed(retryRunnable, 500);
			} else {
				polling = false;
				handler.removeCallbacks(retryRunnable);
				// An unblocked network without internet ends polling quietly, with no state
				// publish and no notification.
				if (isConnected()) {
					AnalyticsHub.broadcastError("NetworkStatusUnblocked", "Attempts:" + attempts);
					publishState(true);
					notifyConnected();
				}
				attempts = 0;
			}
		}
	};

	public NetworkMonitor(Context context) {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		ForegroundTracker.addListener(this);
		// Calling the resume path here registers callbacks and publishes a first state without
		// waiting for a real resume event.
		onAppResumed(context);
	}

	public static void init(Context context) {
		instance = new NetworkMonitor(context);
	}

	public static NetworkMonitor getInstance() {
		return instance;
	}

    public boolean isNonCellular() {
        // Yields true for WiFi (0), Ethernet (2) and Bluetooth (3), and false for mobile (1) and
        // for none or unknown (-1).
        int connType = getConnectionType();
        return connType == 2
            || connType == 0
            || connType == 3;
    }

	public boolean isConnected() {
		return checkConnected(false);
	}

	/**
	 * When useCachedIfAvail is false, or nothing is cached yet, it queries the system and
	 * overwrites the cache; otherwise it returns the cached answer. On API 23+ "connected" means
	 * the active network has the INTERNET capability; older releases use NetworkInfo.isConnected.
	 */
	public boolean checkConnected(boolean useCachedIfAvail) {
		boolean supportsVerifiedCheck = AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.M);
		if (!useCachedIfAvail || cachedConnected == null) {
			if (supportsVerifiedCheck) {
				Network network = connectivityManager.getActiveNetwork();
				// With no active network on API 23+, the cache is set to disconnected.
				if (network != null) {
					NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);

					cacheConnected(nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
				} else {
					Log.e(TAG, "Unable to determine network state");
					cacheConnected(false);
				}
			} else {
				//noinspection deprecation
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

				cacheConnected(networkInfo != null && networkInfo.isConnected());
			}
		}

		return cachedConnected != null ? cachedConnected : false;
	}

	/**
	 * Besides answering, it starts retry polling when it sees BLOCKED and polling is off. Removing
	 * pending callbacks first leaves at most one retry queued even when several callers hit this
	 * at once.
	 */
	public final boolean isNetworkBlocked() {
		NetworkInfo activeNetwork = null;
		if (AndroidUtils.isSdkAtLeast(23)) {
			Network network = connectivityManager.getActiveNetwork();
			if (network != null) {
				activeNetwork = connectivityManager.getNetworkInfo(network);
			}
		} else {
			activeNetwork = connectivityManager.getActiveNetworkInfo();
		}

		if (activeNetwork != null && activeNetwork.getDetailedState() == NetworkInfo.DetailedState.BLOCKED) {
			if (!polling) {
				handler.removeCallbacks(this.retryRunnable);
				handler.postDelayed(retryRunnable, 500);
			}
			return true;
		}

		return false;
	}

	public final void notifyConnected() {
		// Mobile is tested first. WiFi, Ethernet and Bluetooth all send "CONNECTED_WIFI", and an
		// unknown type falls through to plain "CONNECTED".
		if (this.isMobile()) {
			this.notifyListeners("CONNECTED_MOBILE");
		}
        else if (this.isNonCellular()) {
			this.notifyListeners("CONNECTED_WIFI");
		} else {
			this.notifyListeners("CONNECTED");
		}
	}

	public final synchronized void notifyListeners(String notification) {
		if (Log.enabled()) {
			Log.d(TAG, String.format(Locale.UK, "Notifying %d listeners of network state change to %s", this.listeners.size(), notification));
		}
		// Each listener gets its own main-thread post, so onNotify runs later and on the main
		// thread, whatever thread made the call.
		Handler handler = new Handler(Looper.getMainLooper());
		synchronized (listeners) {
			for (NotificationListener l : listeners) {
				handler.post(() -> notifyListener(l, notification));
			}
		}
	}

	private void notifyListener(NotificationListener listener, String notification) {
		// Membership is checked again at delivery time, so a listener removed between posting and
		// delivery is skipped.
		if (listeners.contains(listener)) {
			listener.onNotify(notification);
		} else {
			Log.v(TAG, "Notification cancelled for " + listener + " as it has unregistered itself");
		}

	}

	public final void onConnected() {
		this.publishState(true);
		this.notifyConnected();
	}

	public final void onDisconnected() {
		this.publishState(false);
		this.notifyListeners("DISCONNECTED");
	}

	public void refresh() {
		// While blocked nothing is published here; the poll that isNetworkBlocked starts publishes
		// once the block clears.
		if (!isNetworkBlocked()) {
			publishState(isConnected());
		}
	}

	public final void registerCallback(Context context) {
		// Unregistering first keeps repeated resumes from stacking duplicate registrations.
		unregisterCallback(context);

		if (AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
			networkCallback = new ConnectivityCallback(this);

			connectivityManager.registerDefaultNetworkCallback(networkCallback);
		} else {
			@SuppressWarnings("ConstantConditions")
			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			// createReceiver also stores the receiver in the receiver field, which is how
			// unregisterCallback finds it later.
			context.registerReceiver(createReceiver(), filter);
		}
	}

	public synchronized void addListener(NotificationListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeListener(NotificationListener listener) {
		listeners.remove(listener);
	}

	public static void setStateListener(ConnectionStateListener listener) {
		stateListener = listener;
	}

	public final void cacheConnected(boolean connected) {
		Log.d(TAG, "Setting cached network state: " + (connected ? "Connected" : "Disconnected"));

		cachedConnected = connected;
	}

	public final void unregisterCallback(Context context) {
		// Clears whichever registration field it releases, so the next registerCallback starts
		// fresh.
		if (networkCallback != null && AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
			connectivityManager.unregisterNetworkCallback(networkCallback);
			networkCallback = null;
		} else if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	public final void publishState(boolean isConnected) {
		// The cache is updated before the listener runs, so a listener that calls
		// checkConnected(true) sees the new value; the connection type is read live at call time.
		cacheConnected(isConnected);

		if (stateListener != null) {
			stateListener.onStateChanged(isConnected, getConnectionType());
		}
	}

	@Override
	public void onAppResumed(Context appContext) {
		// Registration comes first so that changes arriving during the state publish are not
		// missed; attempts and polling are reset so polling can start again after a give-up.
		registerCallback(appContext);
		publishState(isConnected());
		attempts = 0;
		polling = false;
	}

	@Override
	public void onAppPaused(Context appContext) {
		unregisterCallback(appContext);
	}

	public interface ConnectionStateListener {
		void onStateChanged(boolean connected, int connectionType);
	}

	public interface NotificationListener {
		void onNotify(String notification);
	}

	@SuppressLint("SupportAnnotationUsage")
	public static class ConnectivityCallback extends ConnectivityManager.NetworkCallback {

		public final NetworkMonitor owner;

		public ConnectivityCallback(NetworkMonitor owner) {
			this.owner = owner;
		}

		@Override
		public void onAvailable(Network network) {
			super.onAvailable(network);

			owner.onConnected();
			AnalyticsHub.broadcastError("NetworkUpdate", "Connected");
		}

		@Override
		public void onBlockedStatusChanged(Network network, boolean blocked) {
			super.onBlockedStatusChanged(network, blocked);
			if (!blocked) {
				owner.onConnected();
				AnalyticsHub.broadcastError("NetworkUpdate", "Network Unblocked");
			} else {
				AnalyticsHub.broadcastError("NetworkUpdate", "Network Blocked");
			}
		}

		@Override
		public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
			super.onCapabilitiesChanged(network, networkCapabilities);
		}

		@Override
		public void onLosing(Network network, int maxMsToLive) {
			super.onLosing(network, maxMsToLive);

			AnalyticsHub.broadcastError("NetworkUpdate", "Losing network in " + maxMsToLive + "ms");
		}

		@Override
		public void onLost(Network network) {
			super.onLost(network);

			owner.onDisconnected();
			AnalyticsHub.broadcastError("NetworkUpdate", "Network Lost");
		}

		@Override
		public void onUnavailable() {
			super.onUnavailable();

			owner.onDisconnected();
			AnalyticsHub.broadcastError("NetworkUpdate", "Network Unavailable");
		}
	}

	public final BroadcastReceiver createReceiver() {
		return receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, final Intent intent) {
					AnalyticsHub.broadcastError("NetworkUpdate", "AvailablePreCheck: " + isConnected());
					// Called only for its side effect of starting retry polling when blocked; the
					// return value is ignored.
					isNetworkBlocked();
					// The real handling is posted to the monitor's handler, so it runs after the
					// blocked check on the handler's thread.
					handler.post(() -> handleIntent(intent));
			}

			private void handleIntent(Intent intent) {
				boolean isConnected;
                // A NetworkInfo carried in the broadcast extras is preferred; with none, the live
                // isConnected query decides.
                NetworkInfo connectivityChangeBundle = getNetworkInfoFromIntent(intent);
				if (connectivityChangeBundle != null) {
					if (connectivityChangeBundle.isConnected()) {
						onConnected();
						isConnected = true;

					} else {
						onDisconnected();
						isConnected = false;
					}
				} else if (isConnected()) {
					onConnected();
					isConnected = true;
				} else {
					onDisconnected();
					isConnected = false;
				}
				AnalyticsHub.broadcastError("NetworkUpdate", "AvailablePostCheck: " + isConnected);
			}
		};
	}

	public String getOperatorName() {
		return telephonyManager.getNetworkOperatorName();
	}

	@SuppressLint("MissingPermission")
	public final String getMobileNetworkType() {
		// From API 30 on, it returns a fixed label without asking the telephony manager.
		if (AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.R)) {
			return "Mobile-Undetermined";
		}

		if (telephonyManager == null) {
			return "Mobile-Unknown";
		}

		switch (telephonyManager.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_LTE:
				return "4G";
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				return "3G";
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
			case TelephonyManager.NETWORK_TYPE_GSM:
			case TelephonyManager.NETWORK_TYPE_GPRS:
				return "2G";
			case TelephonyManager.NETWORK_TYPE_NR:
				return "5G";
		}
		// Types with no case above get the raw numeric code appended; for example, a code of 20
		// would give "Mobile-Unknown (20)" had NR not matched first.
		return "Mobile-Unknown (" + telephonyManager.getNetworkType() + ")";
	}

	/**
	 * Returns null when the action is not CONNECTIVITY_ACTION, when there are no extras, or when
	 * no extra is a NetworkInfo. Otherwise it returns the last NetworkInfo found while every extra
	 * is logged. For example, extras a=X and b=false build
	 * "connectivityChangeBundle:a:X|b:false|".
	 */
	public final NetworkInfo getNetworkInfoFromIntent(Intent intent) {
        NetworkInfo networkInfo = null;
		AndroidUtils.logIntent(TAG + " - getNetworkInfoFromIntent", intent);
		if (intent.getAction() != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			BaseBundle connectivityChangeBundle = intent.getExtras();
			if (connectivityChangeBundle != null) {
				StringBuilder stateBuilder = new StringBuilder("connectivityChangeBundle:");
				for (String key : connectivityChangeBundle.keySet()) {
					Object bundleVal = connectivityChangeBundle.get(key);
					stateBuilder.append(key).append(":").append(bundleVal == null ? "null" : bundleVal.toString()).append("|");
					if (bundleVal instanceof NetworkInfo) {
						networkInfo = (NetworkInfo) bundleVal;
					}
				}
				String state = stateBuilder.toString();
				Log.d(TAG, state);
				AnalyticsHub.broadcastError("NetworkUpdate", state);
			}
		}
		return networkInfo;
	}

	// Connection types: 0 = WiFi, 1 = mobile, 2 = Ethernet, 3 = Bluetooth, -1 = none or unknown
	public int getConnectionType() {
		if (connectivityManager == null) {
			return -1;
		}
		// Checks run in order WiFi, Ethernet, Bluetooth, cellular, so a network with several
		// transports reports the first match; WiFi plus cellular gives 0. Before API 23, a network
		// that is not connected gives -1.
		if (AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.M)) {
			Network activeNetwork = connectivityManager.getActiveNetwork();
			if (activeNetwork != null) {
				NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
				if (networkCapabilities != null) {
					if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
						return 0;
					}
					if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
						return 2;
					}
					if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
						return 3;
					}
					if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
						return 1;
					}
				}
			}
		} else {
			//noinspection deprecation
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				//noinspection deprecation
				switch (networkInfo.getType()) {
					case ConnectivityManager.TYPE_MOBILE:
						return 1;
					case ConnectivityManager.TYPE_WIFI:
						return 0;
					case ConnectivityManager.TYPE_BLUETOOTH:
						return 3;
					case ConnectivityManager.TYPE_ETHERNET:
						return 2;
				}
			}
		}

		return -1;
	}

	public String getConnectionName() {
		// Only mobile gets a detailed generation label, through getMobileNetworkType; any other
		// unmatched code, including -1, gives "Unknown".
		switch (getConnectionType()) {
			case 1:
				return getMobileNetworkType();
			case 0:
				return "WiFi";
			case 2:
				return "Ethernet";
			case 3:
				return "Bluetooth";
			default:
				return "Unknown";
		}
	}

	public boolean isMobile() {
		return getConnectionType() == 1;
	}
}
