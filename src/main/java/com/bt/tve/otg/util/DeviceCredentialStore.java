/*
 * Keeps login credentials, a second Yv credential pair and a device id encrypted in one
 * shared-preference string, and creates the device id when none is stored. Each write
 * (setCredentials, setYvCredentials, setDeviceId) makes a fresh salt, passphrase and IV and
 * derives an AES key from them. It then reads back the other stored values through the caching
 * getters, re-encrypts everything with the new key and saves a single CONFIG string. That string
 * holds eight fields in a fixed order, each hidden at a random offset inside 200 random bytes and
 * Base64-encoded behind a length header. Reads parse CONFIG, or build a config from separate LCM_*
 * preferences when CONFIG is absent, then decrypt and cache the results until the next save.
 */
package com.bt.tve.otg.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

import app.analytics.AnalyticsEvent;
import app.build.AndroidUtils;
import app.build.Session;
import com.bt.tve.otg.util.SharedPrefs;
import app.error.AnalyticsEvents;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class DeviceCredentialStore extends SharedPrefs {

    public static final String LOG_TAG = "k";
    public static DeviceCredentialStore instance = null;
    public static final String CLASS_TAG = DeviceCredentialStore.class.getSimpleName() + "_Y125";
    /**
     * Size of the random buffer each field is hidden in; a field may be at most this many bytes.
     */
    private static final long N_FIELD_MAX_LEN = 200;

    /**
     * Cached device id; once it is non-null, loadDeviceId returns it without reading the config.
     */
    public String deviceId;

    /**
     * Decrypted credential caches; saveConfig clears them so the next getter reads and decrypts
     * the new config.
     */
    public Credentials cachedCredentials;
    public static class Credentials {
        public String username = null;
        public String password = null;
    }
    public Credentials cachedYvCredentials;

    /**
     * Reads or creates the device id, which may itself write CONFIG, and hands it to the session
     * as its token.
     */
    public DeviceCredentialStore(final Context context) {
        super(context);

        Session.INSTANCE.setToken(getDeviceId());
    }

    /**
     * Lazily creates the instance with the application context on the first call.
     */
    public static DeviceCredentialStore getInstance() {
        if(instance == null) {
            instance = new DeviceCredentialStore(TVEApplication.getInstance());
        }
        return instance;
    }

    /**
     * Returns "emulator" on emulators. Otherwise it returns the connection's MAC with colons
     * removed and lowercased, so "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff". It returns null when
     * there is no Wi-Fi manager, connection info or address.
     */
    @SuppressLint("HardwareIds")
    public static String getWifiMacAddress() {

        String mac = null;

        if (AndroidUtils.isEmulator()) {

            mac = "emulator";
        }
        else {
            final Context ctx = TVEApplication.getInstance().getApplicationContext();

            final WifiManager manager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);

            final WifiInfo info = manager == null ? null : manager.getConnectionInfo();

            if (info != null) {
                mac = info.getMacAddress();
            }

            if(mac != null) {
                mac = mac.replaceAll(":", "").toLowerCase(Locale.UK);
            }
        }

        return mac;
    }

    /**
     * NO_PADDING is used in both directions, so encoded fields carry no trailing '=' and must be
     * decoded with the same flags.
     */
    public final byte[] decodeBase64(final String input) {
        return Base64.decode(input, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public final String encodeBase64(final byte[] input) {
        return Base64.encodeToString(input, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @SuppressLint("TrulyRandom")
    public final byte[] randomBytes(final int length) {

        final byte[] iv = new byte[length];
        new SecureRandom().nextBytes(iv);

        return iv;
    }

    /**
     * 16 bytes, the AES block size that a CBC IV must match.
     */
    public final byte[] randomIv() {
        return randomBytes(16);
    }

    public final byte[] randomSalt() {
        return randomBytes(20);
    }

    /**
     * Holds the key material and ciphertexts as stored. The three key fields are fixed for a
     * config, so any change means building a new config and re-encrypting every field with it.
     */
    public static class EncryptedConfig {
        public final byte[] salt;
        public final byte[] passphrase;
        public final byte[] iv;

        public byte[] encryptedUsername;
        public byte[] encryptedPassword;
        public byte[] encryptedYvUsername;
        public byte[] encryptedYvPassword;
        public byte[] encryptedDeviceId;

        public EncryptedConfig(final byte[] salt, final byte[] passphrase, final byte[] iv) {
            this.salt = salt;
            this.passphrase = passphrase;
            this.iv = iv;
        }

        @Override
        public String toString() {
            return new String(salt) + "/" + new String(passphrase) + "/" + new String(iv);
        }
    }

    /**
     * Reads the fields in exactly the order serializeConfig writes them; changing one order
     * without the other misaligns every field after it.
     */
    public final EncryptedConfig parseConfig(final String preference) {

        final ChunkedString chunks = new ChunkedString(preference);
        final EncryptedConfig config = new EncryptedConfig(
                readBytesField(chunks),
                readBytesField(chunks),
                readBytesField(chunks));

        config.encryptedUsername = readBytesField(chunks);
        config.encryptedPassword = readBytesField(chunks);
        config.encryptedYvUsername = readBytesField(chunks);
        config.encryptedYvPassword = readBytesField(chunks);
        config.encryptedDeviceId = readBytesField(chunks);

        return config;
    }

    /**
     * A length header is three decimal digits, so "016" reads as 16. An empty chunk reads as 0,
     * and non-digits throw NumberFormatException.
     */
    public final int readLength(final ChunkedString parts) {

        final String length = parts.take(3);

        if (!length.isEmpty()) {
            return Integer.parseInt(length);
        }

        return 0;
    }

    /**
     * Returns 0 for a max of 0, where nextInt would throw; otherwise returns a value from 0 to
     * max-1.
     */
    public final int randomInt(final int max) {
        return max == 0 ? 0 : new Random().nextInt(max);
    }

    /**
     * Writes one field as start offset, cleartext length and encoded length, three digits each.
     * These are followed by the Base64 of a 200-byte random buffer with the field copied in. 200
     * bytes encode without padding to 267 characters, so each field takes 276 characters and a
     * full config 2,208. A null field is written with length 0 and random filler only.
     */
    public final void appendField(final StringBuilder builder, final byte[] field) {

        final byte[] raw = randomBytes((int)N_FIELD_MAX_LEN);
        final int startPos = copyWithPadding(field, raw);
        final String padded = encodeBase64(raw);

        builder.append(formatThreeDigits(startPos));
        builder.append(formatThreeDigits(field == null ? 0 : field.length));
        builder.append(formatThreeDigits(padded.length()));
        builder.append(padded);
    }

    /**
     * Places the field at a random start that keeps it inside the buffer. A 16-byte field gives a
     * range of 184 and a start from 0 to 183, and a 200-byte field always starts at 0. A field
     * longer than 200 bytes gives a negative range, so nextInt throws IllegalArgumentException.
     * For a null field the offset is random and nothing is copied.
     */
    public final int copyWithPadding(final byte[] field, final byte[] raw) {

        if (field == null) {
            return randomInt((int)N_FIELD_MAX_LEN);
        }

        final int range = (int)N_FIELD_MAX_LEN - field.length;
        final int pos = randomInt(range);

        System.arraycopy(field, 0, raw, pos, field.length);

        return pos;
    }

    /**
     * Zero-pads to three digits, so 7 becomes "007"; only values from 0 to 999 fit the fixed-width
     * headers.
     */
    public final String formatThreeDigits(final int value) {
        return new DecimalFormat("000").format(value);
    }

    /**
     * Field order must match parseConfig: salt, passphrase, IV, username, password, Yv username,
     * Yv password, device id.
     */
    public final String serializeConfig(final EncryptedConfig config ) {

        final StringBuilder builder = new StringBuilder();

        appendField(builder, config.salt);
        appendField(builder, config.passphrase);
        appendField(builder, config.iv);

        appendField(builder, config.encryptedUsername);
        appendField(builder, config.encryptedPassword);
        appendField(builder, config.encryptedYvUsername);
        appendField(builder, config.encryptedYvPassword);
        appendField(builder, config.encryptedDeviceId);

        return builder.toString();
    }

    public final String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public final byte[] readBytesField(final ChunkedString chunks) {

        final int cleartextOffset = readLength(chunks);
        final int cleartextLength = readLength(chunks);
        final int length = readLength(chunks);

        // Decodes the whole padded block and slices the cleartext out at its offset, so offset 40
        // and length 16 give bytes 40 to 55. A length of 0 returns null, so null and empty fields
        // both read back as null.
        byte[] bytes = decodeBase64(chunks.take(length));

        return cleartextLength > 0 ? Arrays.copyOfRange(bytes, cleartextOffset, cleartextOffset + cleartextLength) : null;
    }

    public final SecretKey deriveKey(final String passphrase, final byte[] salt) throws GeneralSecurityException {

        // Derives a 256-bit key from the passphrase characters and the salt with 1021 iterations.
        // Its bytes are then rewrapped as an AES key so the AES cipher accepts it.
        SecretKey tmp = SecretKeyFactory.getInstance("PBCQohuQJA076Ddo992UnhNDE-GGL-SY").generateSecret(
                new PBEKeySpec(passphrase.toCharArray(), salt, 1021, 256));
        return new SecretKeySpec(tmp.getEncoded(), "AES");
    }

    public final Cipher createCipher(final EncryptedConfig config, final int encryptMode) throws GeneralSecurityException {

        // The passphrase bytes are turned back into a String with the default charset. Passphrases
        // written here are UUID text, so the same key is derived on read.
        final SecretKey pbKey = deriveKey(new String(config.passphrase), config.salt);

        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // Decryption must use the same key and IV. After each doFinal a Cipher returns to its
        // initialised state, so one instance can process several fields in turn.
        cipher.init(encryptMode, pbKey, new IvParameterSpec(config.iv));

        return cipher;
    }

    public final EncryptedConfig readConfig() {

        // Once written, CONFIG takes precedence over the LCM_* preferences.
        final String preference = getString("CONFIG", null);

        if (preference != null) {
            return parseConfig(preference);
        }

        // Fall back to the separate LCM_* preferences.

        final String oldSalt = getString("LCM_SALT", "");
        final String oldPassphrase = getString("LCM_KEY", "");
        final String oldIv = getString("LCM_IV", "");

        final String oldUsername = getString("LCM_UN", "");
        final String oldPassword = getString("LCM_PS", "");

        // The LCM_* values are used as raw string bytes, not Base64-decoded. Missing keys default
        // to empty strings, so these fields become empty arrays rather than null.
        final EncryptedConfig config = new EncryptedConfig(
                oldSalt.getBytes(),
                oldPassphrase.getBytes(),
                oldIv.getBytes());

        if (oldUsername != null) {
            config.encryptedUsername = oldUsername.getBytes();
        }

        if (oldPassword != null) {
            config.encryptedPassword = oldPassword.getBytes();
        }

        return config;
    }

    public final void saveConfig(final EncryptedConfig config) {

        // Replaces the whole stored config. The caches are dropped so that values are read and
        // decrypted again from the new config.
        setString("CONFIG", serializeConfig(config));

        // Clear any cached credentials to force a reload.

        cachedCredentials = null;
        cachedYvCredentials = null;
    }

    @SuppressWarnings("ConstantConditions")
    public Credentials getYvCredentials() {

        // The cache is reloaded when it is missing or either value is null, so a failed decrypt is
        // retried on the next call.
        if (cachedYvCredentials == null || cachedYvCredentials.username == null || cachedYvCredentials.password == null) {
            if (cachedYvCredentials == null) {
                Log.d(LOG_TAG, "initial check: mYVCredentials is NULL");
            } else {
                if (cachedYvCredentials.username == null) {
                    Log.d(LOG_TAG, "initial check: mYVCredentials.username is NULL");
                }
                if (cachedYvCredentials.password == null) {
                    Log.d(LOG_TAG, "initial check: mYVCredentials.password is NULL");
                }
            }

            final EncryptedConfig config = readConfig();

            cachedYvCredentials = new Credentials();

            // Decryption needs both encrypted Yv values. If either is absent, the pair is read
            // from the plain YV_USERNAME and YV_PASSWORD preferences instead. A decrypt failure is
            // logged and leaves the values null.
            if (config.encryptedYvUsername != null && config.encryptedYvPassword != null) {
                try {

                    final Cipher cipher = createCipher(config, Cipher.DECRYPT_MODE);

                    cachedYvCredentials.username = new String(cipher.doFinal(config.encryptedYvUsername), "UTF-8");
                    cachedYvCredentials.password = new String(cipher.doFinal(config.encryptedYvPassword), "UTF-8");

                } catch (Exception e) {
                    Log.e(LOG_TAG, "Error executing getYVCredentials", e);
                }
            } else {
                if (config.encryptedYvUsername == null) {
                    Log.d(LOG_TAG, "config.encodedYVUsername is NULL");
                }
                if (config.encryptedYvPassword == null) {
                    Log.d(LOG_TAG, "config.encodedYVPassword is NULL");
                }

                cachedYvCredentials.username = getString("YV_USERNAME", null);
                cachedYvCredentials.password = getString("YV_PASSWORD", null);

            }
        }

        // Returns null unless both username and password are present; the partly filled cache is
        // kept and refreshed on the next call.
        if (cachedYvCredentials == null || cachedYvCredentials.username == null || cachedYvCredentials.password == null) {
            Log.d(LOG_TAG, "Second NULL check");

            if (cachedYvCredentials == null) {
                Log.d(LOG_TAG, "mYVCredentials is NULL");
            } else {
                if (cachedYvCredentials.username == null) {
                    Log.d(LOG_TAG, "mYVCredentials.username is NULL");
                }
                if (cachedYvCredentials.password == null) {
                    Log.d(LOG_TAG, "mYVCredentials.password is NULL");
                }
            }

            return null;
        }

        return cachedYvCredentials;
    }

    public Credentials getCredentials() {

        // Reloads when there is no cache or no username; a password alone does not count as cached
        // credentials.
        if (cachedCredentials == null || cachedCredentials.username == null) {

            final EncryptedConfig config = readConfig();

            try {
                cachedCredentials = new Credentials();

                // Any exception is logged and leaves the username null, so the method returns
                // null.
                final Cipher cipher = createCipher(config, Cipher.DECRYPT_MODE);

                if (config.encryptedUsername != null) {
                    cachedCredentials.username = new String(cipher.doFinal(config.encryptedUsername), "UTF-8");
                }
                if (config.encryptedPassword != null) {
                    cachedCredentials.password = new String(cipher.doFinal(config.encryptedPassword), "UTF-8");
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "Error executing getCredentials", e);
            }
        }

        // Returns null whenever no username was decrypted, even if a password was.
        return cachedCredentials == null || cachedCredentials.username == null ? null : cachedCredentials;
    }

    public String getDeviceId() {
        return loadDeviceId(true);
    }

    /**
     * The setters pass false because they store the id in the config they are already building.
     * With true, a newly generated id is saved at once through setDeviceId.
     */
    public final String loadDeviceId(final boolean allowSave) {

        if (deviceId == null) {

            // Check to see if we already have one.

            final EncryptedConfig config = readConfig();

            // A decrypt failure leaves deviceId null, so a new id is generated below.
            if (config.encryptedDeviceId != null) {
                try {

                    final Cipher cipher = createCipher(config, Cipher.DECRYPT_MODE);
                    deviceId = new String(cipher.doFinal(config.encryptedDeviceId), "UTF-8");

                    Log.d(LOG_TAG, "Retrieved deviceId from config");
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Error executing getDeviceId", e);
                }
            }
        }

        if (deviceId == null) {

            // No we need to make a new one.

            generateDeviceId();

            if (allowSave) {
                setDeviceId(deviceId);
            }
        }

        return deviceId;
    }

    /**
     * Replaces the id even when one is stored, and saves it together with the current credentials.
     */
    public void regenerateDeviceId() {
        generateDeviceId();

        setDeviceId(deviceId);
    }

    public static void reportDeviceIdSource(final AnalyticsEvent source) {
        AnalyticsEvents.trackEvent(source);
    }

    /**
     * Tries sources in order: the Wi-Fi MAC below API level 23, then ANDROID_ID unless it is empty
     * or the excluded value, then a random UUID. eventId is updated along the way so it names the
     * source actually used. The chosen text is hashed into a name-based UUID, so the same MAC or
     * ANDROID_ID always yields the same id, while the random fallback differs each time.
     */
    @SuppressLint("HardwareIds")
    public final void generateDeviceId() {

        String deviceIdSource = null;
        AnalyticsEvent eventId = AnalyticsEvent.DEVICEID_GENERATED;

        // The MAC address is only used below API level 23
        if (Build.VERSION.SDK_INT < 23) {
            eventId = AnalyticsEvent.DEVICEID_MAC;
            deviceIdSource = getWifiMacAddress();
        }

        Context ctx = TVEApplication.getInstance();

        if (TextUtils.isEmpty(deviceIdSource)) {
            deviceIdSource = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);

            // An android id of 9774d56d682e549c is not used
            if (!TextUtils.isEmpty(deviceIdSource) && !"9774d56d682e549c".equals(deviceIdSource)) {
                eventId = AnalyticsEvent.DEVICEID_ANDROID;
            } else {
                deviceIdSource = null;
            }
        }

        if (TextUtils.isEmpty(deviceIdSource)) {
            deviceIdSource = randomUuid();
            eventId = AnalyticsEvent.DEVICEID_GENERATED;
        }

        Log.d(LOG_TAG, "ID generated from " + eventId);

        try {
            // Builds a type 3 UUID from the MD5 of the UTF-8 bytes. If UTF-8 is reported
            // unsupported, the raw source text becomes the id.
            deviceId = UUID.nameUUIDFromBytes(deviceIdSource.getBytes("utf8")).toString();
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, "Failed to generate UUID from deviceId", e);
            deviceId = deviceIdSource;
        }

        final AnalyticsEvent finalEventId = eventId;
        // new Handler() binds to the calling thread's Looper, so the calling thread needs one. The
        // analytics event is reported after the current work on that thread finishes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                reportDeviceIdSource(finalEventId);
            }
        });
    }

    public String getUsername() {
        final Credentials credentials = getCredentials();
        return credentials == null ? null : credentials.username;
    }

    /**
     * The Yv pair is encrypted only when both values are non-null; otherwise the new config has no
     * Yv fields and getYvCredentials falls back to the plain YV_* preferences. The login
     * credentials and device id are re-encrypted with the new key, because saving replaces the old
     * key material.
     */
    public void setYvCredentials(final String username, final String password) {

        Log.w(CLASS_TAG, String.format("setYVCredentials <%s, %s>", username, password == null ? "null" : "hidden." + (password.length() == 0)));
        try {

            // We will create brand new salt, passphrase and iv to store our data.

            final EncryptedConfig config = new EncryptedConfig(randomSalt(), randomUuid().getBytes(), randomIv());

            final Cipher cipher = createCipher(config, Cipher.ENCRYPT_MODE);

            if (username != null && password != null) {
                config.encryptedYvUsername = cipher.doFinal(username.getBytes("UTF-8"));
                config.encryptedYvPassword = cipher.doFinal(password.getBytes("UTF-8"));
            }

            // While we're here we must resave the cleartext credentials using the new values.

            final Credentials credentials = getCredentials();

            // getCredentials still reads the previous CONFIG at this point, because saveConfig has
            // not run yet.
            if (credentials != null) {
                config.encryptedUsername = cipher.doFinal(credentials.username.getBytes("UTF-8"));
                config.encryptedPassword = cipher.doFinal(credentials.password.getBytes("UTF-8"));
            }

            // And now the device id as well.

            config.encryptedDeviceId = cipher.doFinal(loadDeviceId(false).getBytes("UTF-8"));

            saveConfig(config);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error executing setYVCredentials", e);
        }
    }

    /**
     * Username and password are encrypted separately, so either may be null and is then left out.
     * Existing Yv credentials and the device id are carried over into the new config.
     */
    public void setCredentials(final String username, final String password) {

        try {
            // Ok, so we will create brand new salt, passphrase and iv to store our data.

            final EncryptedConfig config = new EncryptedConfig(randomSalt(), randomUuid().getBytes(), randomIv());

            final Cipher cipher = createCipher(config, Cipher.ENCRYPT_MODE);

            if (username != null) {
                config.encryptedUsername = cipher.doFinal(username.getBytes("UTF-8"));
            }

            if (password != null) {
                config.encryptedPassword = cipher.doFinal(password.getBytes("UTF-8"));
            }

            // While we're here we must resave the yv credentials using the new values.

            final Credentials yvCredentials = getYvCredentials();

            // getYvCredentials returns null unless both values exist, so a partial Yv pair is not
            // carried over.
            if (yvCredentials != null) {

                Log.w(CLASS_TAG, "setCredentials: existing yvCredentials is not null");

                config.encryptedYvUsername = cipher.doFinal(yvCredentials.username.getBytes("UTF-8"));
                config.encryptedYvPassword = cipher.doFinal(yvCredentials.password.getBytes("UTF-8"));

            }

            // And now the device id as well.

            config.encryptedDeviceId = cipher.doFinal(loadDeviceId(false).getBytes("UTF-8"));

            saveConfig(config);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error executing setCredentials", e);
        }
    }

    /**
     * Writes only when a username is stored. The rewrite keeps the Yv credentials and the device
     * id but leaves out the login fields.
     */
    public void clearCredentials() {

        if (getCredentials() != null) {
            setCredentials(null, null);
        }
    }

    /**
     * Directly set the deviceId value and save it with the existing credentials
     * @param deviceId The new deviceId value, as a string
     */
    public final void setDeviceId(final String deviceId) {

        // Ok, so we will create brand new salt, passphrase and iv to store our data.

        try {
            // Stores the given id without assigning the deviceId field. loadDeviceId and
            // regenerateDeviceId pass that same field in, so the stored id and the field agree.
            final EncryptedConfig config = new EncryptedConfig(randomSalt(), randomUuid().getBytes(), randomIv());

            final Cipher cipher = createCipher(config, Cipher.ENCRYPT_MODE);

            // While we're here we must resave the credentials using the new values.

            final Credentials credentials = getCredentials();

            if (credentials != null) {
                config.encryptedUsername = cipher.doFinal(credentials.username.getBytes("UTF-8"));
                config.encryptedPassword = cipher.doFinal(credentials.password.getBytes("UTF-8"));
            }

            // The Yv pair is carried over only when both of its values exist.
            final Credentials yvCredentials = getYvCredentials();

            if (yvCredentials != null) {
                config.encryptedYvUsername = cipher.doFinal(yvCredentials.username.getBytes("UTF-8"));
                config.encryptedYvPassword = cipher.doFinal(yvCredentials.password.getBytes("UTF-8"));
            }

            // And now the device id.

            config.encryptedDeviceId = cipher.doFinal(deviceId.getBytes("UTF-8"));

            saveConfig(config);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error executing setDeviceId", e);
        }
    }

}
