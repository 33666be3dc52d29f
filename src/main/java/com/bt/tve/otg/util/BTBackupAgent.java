/*
 * Saves the app's preferences to the Android backup service and puts them back on restore. Each
 * preference change reaches requestBackup through the listener added by registerSettingsListener,
 * and requestBackup asks BackupManager to schedule a backup unless a restore is running. onBackup
 * compares the last-modified text kept in the old state file with the store's current text. Only
 * when they differ does it write all backup preferences as one JSON entity named jsonPrefs; in
 * both cases the text goes into the new state file. onRestore accepts that JSON entity or the
 * older shared-preferences XML entity, then writes the settings back with restoringSettings set.
 */
package com.bt.tve.otg.util;

import android.app.backup.BackupAgent;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.BackupManager;
import android.os.ParcelFileDescriptor;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.google.gson.annotations.SerializedName;

import app.build.PreferenceStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.error.CrashReporter;
import app.error.AnalyticsEvents;
import app.analytics.AnalyticsEvent;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class BTBackupAgent extends BackupAgent {

    public static final String TAG = BTBackupAgent.class.getSimpleName();
    /**
     * Static, so the listener and every agent instance share it. applySettings holds it true
     * during a restore, so requestBackup skips any calls made while the restored values are
     * written.
     */
    public static boolean restoringSettings = false;


    public static void registerSettingsListener() {
        PreferenceStore.addListener("*", (key, value) -> onSettingChanged(key, value));
    }

    public static void onSettingChanged(String key, Object value) {
        requestBackup(key);
    }

    public static void requestBackup(String key) {
        if (!restoringSettings) {
            Log.d(TAG, "Calling BackupManager to backup data due to change on " + key);
            // dataChanged only schedules a backup; the actual work happens when the system later
            // calls onBackup.
            BackupManager.dataChanged(TVEApplication.getInstance().getPackageName());
        }
    }

    public static class Backup {

        @SerializedName("lastModified")
        public String lastModified;

        @SerializedName("settings")
        public List<Setting> settings;
    }

    /**
     * One saved preference. type is "string", "long" or "boolean" when built here, but holds the
     * XML tag name when read from a legacy backup.
     */
    public static class Setting {

        @SerializedName("name")
        public String name;

        @SerializedName("type")
        public String type;

        @SerializedName("value")
        public String value;

        @Override
        public String toString() {
            return name + "/" + value;
        }
    }

    /**
     * Turns each backup preference into a Setting whose type comes from the value's runtime class.
     * A value of any other class, such as Integer, is still added but with a null type. Example: a
     * Long 42 under key K becomes name K, value "42", type "long".
     */
    public final Backup buildBackupData() {
        Map<String, ?> settings = PreferenceStore.getInstance().getBackupPreferences();
        List<Setting> pairs = new ArrayList(settings.size());
        for (Map.Entry<String, ?> entry : settings.entrySet()) {
            Setting pair = new Setting();
            pair.name = entry.getKey();
            pair.value = String.valueOf(entry.getValue());
            if (entry.getValue().getClass().equals(String.class)) {
                pair.type = "string";
            } else if (entry.getValue().getClass().equals(Long.class)) {
                pair.type = "long";
            } else if (entry.getValue().getClass().equals(Boolean.class)) {
                pair.type = "boolean";
            }
            pairs.add(pair);
        }

        Backup backup = new Backup();
        // The store's last-modified text becomes the marker that hasBackupChanged compares on the
        // next onBackup.
        backup.lastModified = PreferenceStore.getInstance().getLastModifiedText();
        backup.settings = pairs;

        return backup;
    }

    /**
     * Reads the whole current entity, sized by getDataSize, and decodes it as UTF-8;
     * parseXmlBackup uses it too. Any failure is rethrown unwrapped through sneakyThrow.
     */
    public final String readBackupJson(BackupDataInput data) {
        try {
            int dataSize = data.getDataSize();
            byte[] dataBuf = new byte[dataSize];
            data.readEntityData(dataBuf, 0, dataSize);
            return new String(dataBuf, "UTF-8");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public String getPreferencesName() {
        return this.getPackageName() + "_preferences";
    }

    /**
     * The state file holds one writeUTF string written by writeLastModified. If it cannot be read,
     * for example when it is empty, the error is logged and null comes back, which
     * hasBackupChanged treats as a change.
     */
    public final String readLastModified(ParcelFileDescriptor oldState) {
        String lastModified = null;
        DataInputStream in = new DataInputStream(new FileInputStream(oldState.getFileDescriptor()));
        try {
            lastModified = in.readUTF();
            Log.v(TAG, "lastModified loaded as " + lastModified);
        } catch (Exception e) {
            Log.e(TAG, "Can't read lastModified from previous backup", e);
        }
        return lastModified;
    }

    /**
     * Only an exact match with the store's current text counts as unchanged; null or any
     * difference triggers a full backup.
     */
    public final boolean hasBackupChanged(String lastModified) {
        if (lastModified != null && lastModified.equals(PreferenceStore.getInstance().getLastModifiedText())) {
            Log.d(TAG, "Backup not changed");
            return false;
        } else {
            Log.d(TAG, "Backup has changed from " + lastModified);
            return true;
        }
    }

    public final Backup parseJsonBackup(BackupDataInput data) {
        Log.v(TAG, "Parsing backup from JSON");
        return GsonParser.fromJson(this.readBackupJson(data), Backup.class);
    }

    /**
     * Turns every start tag except map into a Setting, using the tag name as its type, and labels
     * the result "Legacy". A parse error is logged and the settings read so far are still
     * returned. Example: <string name="A">x</string> gives type string, name A, value x.
     */
    public final Backup parseXmlBackup(BackupDataInput data) {
        try {
            Log.v(TAG, "Parsing backup from XML");
            List<Setting> settings = new ArrayList();
            String backupXml = readBackupJson(data);
            String xmlBody;
            if (backupXml.contains("<")) {    // Skip anything in front of the first tag
                xmlBody = backupXml.substring(backupXml.indexOf("<"));
            } else {
                xmlBody = backupXml;
            }

            try {
                XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
                // Namespace processing is off, so getName returns each tag exactly as written.
                xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                xmlPullParser.setInput(new StringReader(xmlBody));
                for (int eventType = xmlPullParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlPullParser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        String name = xmlPullParser.getName();
                        if (!"map".equals(name)) {
                            settings.add(parseSetting(xmlPullParser, name));
                        }
                    }
                }

            } catch (XmlPullParserException e) {
                Log.e(TAG, "Error parsing XML", e);
            }

            Backup blob = new Backup();
            blob.settings = settings;
            blob.lastModified = "Legacy";
            return blob;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final Setting parseSetting(XmlPullParser xmlPullParser, String name) {
        Setting backupKeyValue = new Setting();
        // The name and value attributes fill the Setting, and other attributes are ignored.
        // Example: <boolean name="B" value="true"/> gives type boolean, name B, value "true".
        backupKeyValue.type = name;

        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
            if ("name".equals(xmlPullParser.getAttributeName(i))) {
                backupKeyValue.name = xmlPullParser.getAttributeValue(i);
            } else if ("value".equals(xmlPullParser.getAttributeName(i))) {
                backupKeyValue.value = xmlPullParser.getAttributeValue(i);
            }
        }

        // String values sit in element text rather than a value attribute, so nextText reads them
        // and replaces any attribute value. On failure the value is left as it was.
        if ("string".equals(name)) {
            try {
                backupKeyValue.value = xmlPullParser.nextText();
            } catch (Exception e) {
                Log.e(TAG, "Failed to parse value for " + backupKeyValue.name, e);
            }
        }

        Log.v(TAG, "Parsed existing " + name + " setting: " + backupKeyValue);
        return backupKeyValue;
    }

    /**
     * Writes each restorable setting back to the store. restoringSettings stays true for the whole
     * loop and is reset in finally even when an exception escapes. A type other than long, boolean
     * or string matches no case, so such settings, for example an int tag from the XML, are not
     * restored.
     */
    public final void applySettings(Backup blob) {
        restoringSettings = true;
        try {
            PreferenceStore store = PreferenceStore.getInstance();
            for (Setting backupKeyValue : blob.settings) {
                // Entries without a name or value are skipped. A null entry is still logged, with
                // the text "null".
                if (backupKeyValue != null && backupKeyValue.value != null && backupKeyValue.name != null) {
                    if (backupKeyValue.name.startsWith("NO_BACKUP_")) {
                        Log.v(TAG, "Not restoring setting " + backupKeyValue.name);
                    } else {
                        Log.v(TAG, "Restoring " + backupKeyValue.type + " attribute with " + backupKeyValue);
                        switch (backupKeyValue.type) {
                            case "long":
                                // The false argument is passed to each setter for every restored
                                // value. A bad number throws NumberFormatException, which skips the
                                // rest.
                                store.setLongWithNotify(backupKeyValue.name, Long.parseLong(backupKeyValue.value), false);
                                break;
                            case "boolean":
                                store.setBooleanWithNotify(backupKeyValue.name, Boolean.parseBoolean(backupKeyValue.value), false);
                                break;
                            case "string":
                                store.setStringWithNotify(backupKeyValue.name, backupKeyValue.value, false);
                                break;
                        }
                    }
                } else {
                    Log.w(TAG, "Failed to find value for " + backupKeyValue);
                }
            }
        } finally {
            restoringSettings = false;
        }
    }

    /**
     * writeUTF stores a two-byte length followed by the modified UTF-8 bytes, the format
     * readLastModified reads back with readUTF on the next backup.
     */
    public final void writeLastModified(ParcelFileDescriptor newState, String lastModified) {
        try {
            Log.v(TAG, "Writing lastModified as " + lastModified);
            FileOutputStream outstream = new FileOutputStream(newState.getFileDescriptor());
            DataOutputStream out = new DataOutputStream(outstream);
            out.writeUTF(lastModified);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The backup is one entity keyed jsonPrefs, the same key onRestore looks for. The header
     * carrying the byte length has to be written before the data.
     */
    public final void writeBackupData(BackupDataOutput data, Backup blob) {
        try {
            String json = GsonParser.toJson(blob);
            Log.v(TAG, "Writing new backup as " + json);
            byte[] e = json.getBytes();
            int len = e.length;
            data.writeEntityHeader("jsonPrefs", len);
            data.writeEntityData(e, len);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) {
        // On these devices the method returns before writing either state file or any entity.
        if (DeviceFlags.isLegacyDevice()) {
            Log.d(TAG, "Backups disabled on CI build");
            return;
        }
        String lastModified = readLastModified(oldState);
        // When nothing has changed, no entity is written, but the same text is copied to the new
        // state so the following onBackup still has it to compare against.
        if (!this.hasBackupChanged(lastModified)) {
            writeLastModified(newState, lastModified);
        } else {
            Backup blob = buildBackupData();
            writeBackupData(data, blob);
            writeLastModified(newState, blob.lastModified);
            String msg = "New backup written with timestamp " + blob.lastModified;
            CrashReporter.logMessage(msg);
            Log.d(TAG, msg);
        }
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersioncode, ParcelFileDescriptor newState) {
        try {
            if (DeviceFlags.isLegacyDevice()) {
                Log.d(TAG, "Backups disabled on CI build");
                return;
            }
            CrashReporter.logMessage("Attempting to restore backup from app version " + appVersioncode);
            Log.d(TAG, "onRestore called: appVersionCode=" + appVersioncode);
            Backup blob = null;
            StringBuilder keyLog = new StringBuilder();
            // jsonPrefs ends the loop at once. The legacy XML entity is parsed and the loop
            // continues, so a later jsonPrefs entity replaces it. Unknown keys are collected for
            // the failure report, e.g. "a,b,".
            while (data.readNextHeader()) {
                String key = data.getKey();
                if ("jsonPrefs".equals(key)) {
                    blob = parseJsonBackup(data);
                    break;
                }
                if (("prefs:" + getPreferencesName()).equals(key)) {
                    blob = parseXmlBackup(data);
                } else {
                    Log.e(TAG, "Unrecognised backup key:" + key);
                    keyLog.append(key);
                    keyLog.append(",");
                }
            }
            if (blob != null) {
                applySettings(blob);
                String msg = "Config restored from " + blob.lastModified;
                CrashReporter.logMessage(msg);
                Log.d(TAG, msg);
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.BACKUP_RESTORED, "sourceVersion:" + appVersioncode + ", userId:" + DeviceCredentialStore.getInstance().getUsername() + ", lastModified:" + blob.lastModified);
                // Storing the restored marker as new state makes the next onBackup compare against
                // it.
                writeLastModified(newState, blob.lastModified);
                // Regenerate the device ID after the settings have been restored
                DeviceCredentialStore.getInstance().regenerateDeviceId();
            } else {
                String msg = "Failed to restore backup from " + keyLog;
                CrashReporter.logMessage(msg);
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.BACKUP_RESTORED, "sourceVersion:" + appVersioncode + ", FAILED TO PARSE FROM " + keyLog);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so the unchecked cast lets a
        // checked exception pass without a throws clause. The RuntimeException return type only
        // lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
