/*
 * Fills {...} placeholders in a path template. Values come from data objects that providers turn
 * into maps, from a shared store of earlier entries, from built-in run.* keys, or from a fallback.
 * A placeholder reads {prefix:key,fallback}, and the prefix n turns URL encoding off. Keys match
 * case-insensitively because all of them are lowercased on the way in. created() must run first,
 * because it builds the maps.
 */
package com.renrovo.path;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.ioc.SingletonDiva;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PathComposer implements IPathComposer {
	private static final String UNDEFINED = "undefined";
	private static final String RUN_RANDOM = "run.random";
	private static final String RUN_TIME = "run.time";
	private static final String RUN_TIMEMILLIS = "run.timemillis";
	private static final String RUN_EXTERNAL_ADDRESS = "run.externaladdress";
	private static final String RUN_SESSIONID = "run.sessionid";
	/**
	 * Captures the text inside a brace pair that holds no other brace, so {a{b} yields b.
	 */
	private static final Pattern keyPattern = Pattern.compile("\\{([^\\{\\}]*)\\}", Pattern.CASE_INSENSITIVE);

	private Map<String, String> entries;
	private Map<String, IPathEntryProvider> providers;

	@IInjector.Inject
	private IProductLogger logger;
	
	@IInjector.Inject
	private Context context;

	@IInjector.InjectCompleted
	protected void created() {
		// These maps allow writes from other threads while compose reads. They reject null values,
		// which is why cleanNullEntries runs before every putAll.
		entries = new ConcurrentHashMap<>();
		providers = new ConcurrentHashMap<>();

		// A TreeMap passed as data then serves as its own entries; lookup is by exact class, so a
		// HashMap is not matched.
		registerProvider(TreeMap.class, new HashMapPathProvider());

		setEntry(RUN_SESSIONID, SingletonDiva.getSessionID());
	}

	public void registerProvider(Class<?> type, IPathEntryProvider provider) {
		// Keyed by exact runtime class name, so registering a class again replaces its provider.
		providers.put(type.getName(), provider);
	}

	public void setEntriesForData(Object data) {
		Map<String, String> entries = searchEntriesFromProvider(data);
		if (entries != null) {
			this.entries.putAll(cleanNullEntries(entries));
		}
	}

	public void setEntry(String name, String value) {
		// Null or empty values are ignored, so any earlier value for the name is kept.
		if (value != null && !value.equals(""))
			entries.put(name.toLowerCase(), value == null ? "" : value);
	}

	public String getEntry(String key) {
		return entries.get(key.toLowerCase());
	}

	public Map<String, String> getEntries() {
		// A read-only view that reflects later changes to the store.
		return Collections.unmodifiableMap(entries);
	}

	private String keyToLower(String path) {
		Matcher matcher = keyPattern.matcher(path);

		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			String matched = matcher.group(1);
			matcher.appendReplacement(sb, "{" + matched.toLowerCase() + "}");
		}
		matcher.appendTail(sb);

		return sb.toString();
	}

	@Override
	public String compose(String path, Object... data) {
		// Entries from this call's data. A later data object overwrites keys from earlier ones,
		// and all of them win over the shared store.
		Map<String, String> pathEntries = new HashMap<>();

		for (Object d : data) {
			Map<String, String> entries = searchEntriesFromProvider(d);
			if (entries != null) {
				pathEntries.putAll(cleanNullEntries(entries));
			}
		}

		// Placeholders are kept as distinct texts, so each is resolved once and every copy gets
		// the same value; two {run.random} become the same number.
		Set<String> keys = keysFromPath(path);
		for (String k : keys) {
			String key = getKeyFromPlaceholder(k);
			boolean encode = isToEncodeFromPlaceholder(k);
			String fallback = getFallbackFromPlaceholder(k);

			String value = null;
			if (key.equals(RUN_RANDOM)) {
				// A whole number from 0 to 1000000.
				value = Long.toString(Math.round(Math.random() * 1000000));
			} else if (key.equals(RUN_TIME)) {
				// Seconds since the epoch.
				value = String.valueOf(System.currentTimeMillis() / 1000);
			} else if (key.equals(RUN_TIMEMILLIS)) {
				value = String.valueOf(System.currentTimeMillis());
			} else if (key.equals(RUN_EXTERNAL_ADDRESS)) {
				value = resolveWifiIP();
				if (value.equals("0.0.0.0"))
					value = fallback;
			} else {
				if (pathEntries.containsKey(key)) {
					value = pathEntries.get(key);
				} else if (entries.containsKey(key) && !entries.get(key).equals("")) {
					value = entries.get(key);
				} else {
					value = fallback;
				}
			}

			if (encode) {
				String encodedVal = encodeString(value);
				// Replaces every copy of the raw placeholder text, prefix and fallback included.
				path = path.replace("{" + k + "}", encodedVal);
			} else {
				path = path.replace("{" + k + "}", value);
			}
		}

		return path;
	}

	/**
	 * Copies the map with lowercased keys and drops the null values that a ConcurrentHashMap
	 * cannot hold.
	 */
	private Map<String, String> cleanNullEntries(Map<String, String> pathEntries) {
		Map<String, String> cleanedEntries = new HashMap<>();

		for (Map.Entry<String, String> e : pathEntries.entrySet()) {
			if (e.getValue() != null) {
				String s = e.getKey();
				cleanedEntries.put(s.toLowerCase(), e.getValue());
			}
		}

		return cleanedEntries;
	}

	private String getKeyFromPlaceholder(String keyFallback) {
		String temp = keyFallback;

		if (temp.indexOf(':') != -1 && (temp.indexOf(',') == -1 || temp.indexOf(':') < temp.indexOf(','))) {
			temp = temp.split(":")[1];
		}

		if (temp.indexOf(',') != -1) {
			temp = temp.split(",", -1)[0];
		}

		return temp.toLowerCase();
	}

	/**
	 * Returns the text between the first and second comma, such as none for n:V.Title,none; with
	 * no comma it returns undefined. The limit -1 keeps an empty fallback, so key, yields an empty
	 * string.
	 */
	private String getFallbackFromPlaceholder(String keyFallback) {
		String temp = keyFallback;

		if (temp.indexOf(',') != -1) {
			temp = temp.split(",", -1)[1];
		} else {
			temp = UNDEFINED;
		}

		return temp;
	}

	/**
	 * Only the text before the first colon counts: n or N turns encoding off, and any other
	 * prefix, or none, leaves it on.
	 */
	private Boolean isToEncodeFromPlaceholder(String keyFallback) {
		String temp = keyFallback;

		if (temp.indexOf(':') != -1) {
			temp = temp.split(":", -1)[0];
			return !temp.toLowerCase().equals("n");
		}
		return true;
	}

	/**
	 * @param data
	 * @return Returns a key-value pair of entry for the given data
	 */
	private Map<String, String> searchEntriesFromProvider(Object data) {
		// A PathEntry supplies its single pair directly, without a registered provider.
		if (data instanceof PathEntry) {
			Map<String, String> toReturn = new HashMap<>(1);
			toReturn.put(((PathEntry) data).key.toLowerCase(), ((PathEntry) data).val);
			return toReturn;
		}

		String dataType = data.getClass().getName();
		IPathEntryProvider provider = providers.get(dataType);

		// Types with no provider yield null, and callers skip them.
		if (provider == null)
			return null;

		Map<String, String> entries = new HashMap<>(1);

		for (Map.Entry<String, String> entry : provider.entriesFor(data).entrySet()) {
			entries.put(entry.getKey().toLowerCase(), entry.getValue());
		}

		return entries;
	}

	private String encodeString(String value) {
		try {
			// Form encoding writes a space as +, which becomes %20. A literal + was already
			// encoded as %2B, so a b+c ends as a%20b%2Bc.
			value = URLEncoder.encode(value, "UTF-8");
			value = value.replace("+", "%20");
			return value;
		} catch (UnsupportedEncodingException ex) {
			// ignored
		}
		// If encoding fails, the value is returned unencoded.
		return value;
	}

	private Set<String> keysFromPath(String path) {
		Set<String> allMatches = new HashSet<>();
		Matcher matcher = keyPattern.matcher(path);
		while (matcher.find()) {
			allMatches.add(matcher.group(1));
		}
		return allMatches;
	}

	private String resolveWifiIP() {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// The address is packed with the first octet in the lowest byte.
		int ip = wm.getConnectionInfo().getIpAddress();
		// For example, 0x0100A8C0 gives 192.168.0.1. The unsigned shift keeps the top byte from
		// going negative, so it needs no mask.
		String ipString = String.format("%d.%d.%d.%d", (ip & 0xff), (ip >> 8 & 0xff), (ip >> 16 & 0xff),
				(ip >>> 24));
		return ipString;
	}
}
