// Stand-in for the device-registration service behind the native client library
// (com.bt.tve.otg.Jni bt_get_device_config, bttv_get_device_list, bttv_device_rename/remove and
// the registration made at sign-in): slots per account from devices.json, state kept for the run.
package stubs.nativeclient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps every registered device in Backend's shared registeredDevices array, each entry tagged
 * with its account guid, so all methods here filter by the signed-in account before acting.
 * registerCurrent refreshes this device's entry or adds one while the account's count is under its
 * slot number (default 2), else returns "DV100". registration builds the summary that rename and
 * remove write into out after changing the array, with nextAuth as the earliest authentication
 * time plus reauthDays (default 30).
 */
final class Devices {

    private Devices() {
    }

    private static int slots(String accountGuid) {
        return Backend.get().devices.optJSONObject("slots").optInt(accountGuid, 2);
    }

    private static JSONArray ofAccount(String accountGuid) {
        JSONArray out = new JSONArray();
        JSONArray all = Backend.get().registeredDevices;
        for (int i = 0; i < all.length(); i++) {
            if (accountGuid.equals(all.optJSONObject(i).optString("account"))) {
                out.put(all.optJSONObject(i));
            }
        }
        return out;
    }

    private static int indexOf(String accountGuid, String deviceGuid) {
        JSONArray all = Backend.get().registeredDevices;
        for (int i = 0; i < all.length(); i++) {
            JSONObject d = all.optJSONObject(i);
            if (accountGuid.equals(d.optString("account")) && d.optString("deviceGuid").equals(deviceGuid)) {
                return i;
            }
        }
        return -1;
    }

    /** Registers this device to the account at sign-in; returns an error code when no slot is free. */
    static String registerCurrent(JSONObject account) {
        Backend b = Backend.get();
        String guid = account.optString("guid");
        int i = indexOf(guid, b.deviceId);
        try {
            if (i >= 0) {
                b.registeredDevices.optJSONObject(i).put("lastUsedDaysAgo", 0);
                return null;
            }
            if (ofAccount(guid).length() >= slots(guid)) {
                return "DV100";
            }
            JSONObject d = new JSONObject();
            d.put("account", guid);
            d.put("deviceGuid", b.deviceId);
            d.put("name", b.modelName != null ? b.modelName : b.model);
            d.put("tagline", (b.deviceType == 1 ? "Android phone" : "Android tablet"));
            d.put("icon", b.deviceType == 1 ? 1 : 2);
            d.put("authMillis", b.serverNow());
            d.put("lastUsedDaysAgo", 0);
            b.registeredDevices.put(d);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    static void deregisterCurrent() {
        Backend b = Backend.get();
        int i = indexOf(b.account.optString("guid"), b.deviceId);
        if (i >= 0) {
            b.registeredDevices.remove(i);
        }
    }

    private static long authMillis(JSONObject d) {
        return d.has("authMillis") ? d.optLong("authMillis")
                : Backend.get().serverNow() - d.optLong("authDaysAgo") * 86_400_000L;
    }

    /** DeviceRegistration JSON of the signed-in account. */
    static JSONObject registration() {
        Backend b = Backend.get();
        String guid = b.account.optString("guid");
        JSONArray mine = ofAccount(guid);
        JSONArray out = new JSONArray();
        long reauth = b.devices.optLong("reauthDays", 30) * 86_400_000L;
        long nextAuth = Long.MAX_VALUE;
        boolean currentRegistered = false;
        try {
            for (int i = 0; i < mine.length(); i++) {
                JSONObject d = mine.optJSONObject(i);
                boolean current = d.optString("deviceGuid").equals(b.deviceId);
                currentRegistered |= current;
                long auth = authMillis(d);
                nextAuth = Math.min(nextAuth, auth + reauth);
                out.put(new JSONObject()
                        .put("deviceGuid", d.optString("deviceGuid"))
                        .put("name", d.optString("name"))
                        .put("tagline", d.optString("tagline"))
                        .put("icon", d.optInt("icon"))
                        .put("authTime", auth / 1000)
                        .put("lastUsed", (b.serverNow() - d.optLong("lastUsedDaysAgo") * 86_400_000L) / 1000)
                        .put("isCurrentDevice", current));
            }
            int total = slots(guid);
            return new JSONObject()
                    .put("devices", out)
                    .put("total", total)
                    .put("free", Math.max(0, total - mine.length()))
                    .put("extraDevices", Math.max(0, mine.length() - total))
                    .put("nextAuth", nextAuth == Long.MAX_VALUE ? 0 : Math.max(b.serverNow(), nextAuth) / 1000)
                    .put("isAppExtra", b.account.optBoolean("appExtra"))
                    .put("isCurrentDeviceRegistered", currentRegistered)
                    .put("deviceGuid", b.deviceId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static int rename(String deviceGuid, String name, StringBuilder out) {
        Backend b = Backend.get();
        int i = indexOf(b.account.optString("guid"), deviceGuid);
        if (i < 0) {
            return Errors.fail(out, "DV101", "No device " + deviceGuid, null);
        }
        String trimmed = name == null ? "" : name.trim();
        if (trimmed.isEmpty() || trimmed.length() > 30) {
            return Errors.fail(out, "DV102", "Bad device name '" + name + "'", null);
        }
        try {
            b.registeredDevices.optJSONObject(i).put("name", trimmed);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        out.append(registration());
        return 0;
    }

    static int remove(String deviceGuid, StringBuilder out) {
        Backend b = Backend.get();
        int i = indexOf(b.account.optString("guid"), deviceGuid);
        if (i < 0) {
            return Errors.fail(out, "DV101", "No device " + deviceGuid, null);
        }
        b.registeredDevices.remove(i);
        out.append(registration());
        return 0;
    }
}
