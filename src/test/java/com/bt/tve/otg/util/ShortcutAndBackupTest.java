/*
 * Runs three tests on a started app. The first covers the dynamic launcher shortcut and where its
 * intent leads, and the other two run BTBackupAgent round trips. The backup tests change a
 * preference through PreferenceStore, then either back it up or build a restore entity by hand.
 * They reset the preference before restoring, so only a working restore brings it back. The state
 * helper supplies the descriptors the agent reads and writes its backup state through.
 */
package com.bt.tve.otg.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.backup.BackupDataOutput;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.ParcelFileDescriptor;

import com.bt.tve.otg.DeepLinkHandlerActivity;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.BackupAgentController;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;

import java.io.File;
import java.util.List;

import app.build.PreferenceStore;
import stubs.nativeclient.Backend;

/**
 * The launcher's spoiler-free shortcut, offered when the app config names a landing context, and
 * the backup agent writing the preferences as JSON and restoring them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutAndBackupTest {

    @Test
    public void spoilerFreeShortcutIsOfferedAndOpensTheApp() throws Exception {
        // Set before main so the start sees the landing context.
        Backend.get().config.getJSONObject("appConfig").put("configId", "home");
        ProgramStart.main();

        List<ShortcutInfo> shortcuts = RuntimeEnvironment.getApplication()
                .getSystemService(ShortcutManager.class).getDynamicShortcuts();
        // Exactly one dynamic shortcut is published.
        assertEquals(1, shortcuts.size());
        Intent tap = shortcuts.get(0).getIntent();
        assertEquals(DeepLinkHandlerActivity.class.getName(), tap.getComponent().getClassName());

        // The handler forwards on to MainActivity, and the forwarded intent is read back from the
        // application shadow.
        ProgramStart.open(DeepLinkHandlerActivity.class, tap);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default is false, so a missing extra fails.
        assertTrue(next.getBooleanExtra("LAUNCH_SPOILER_FREE", false));
    }

    @Test
    public void backupWritesThePreferencesAsJsonAndRestoresThem() throws Exception {
        ProgramStart.main();
        // a setting the user chose
        PreferenceStore.getInstance().setSpoilerFreeEnabled(true);

        // create runs the agent's onCreate, as the system does before backing up.
        BTBackupAgent agent = BackupAgentController.of(new BTBackupAgent()).create().get();
        BackupDataOutput out = BackupDataOutputFactory.newInstance();
        // The old-state file is freshly created and empty, and the new-state file receives what
        // the agent records.
        agent.onBackup(state("old"), out, state("new"));
        // Only the first entity is read, and it must be the JSON preferences one.
        BackupDataEntity entity = shadowOf(out).getEntities().get(0);
        assertEquals("jsonPrefs", entity.key());
        JSONObject json = new JSONObject(new String(entity.data(), "UTF-8"));
        // This is a substring match on the serialised array. Each setting is stored as name, type
        // and value, with the value held as the string "true".
        assertTrue(json.toString(), json.getJSONArray("settings").toString()
                .contains("{\"name\":\"SpoilerFreeEnabled\",\"type\":\"boolean\",\"value\":\"true\"}"));

        // a new device: the setting is back to its default until the backup is restored
        PreferenceStore.getInstance().setSpoilerFreeEnabled(false);
        // Restores from the entity just written, as a new device would.
        agent.onRestore(BackupDataInputBuilder.newBuilder().addEntity(entity).build(), 1, state("restored"));
        assertTrue(PreferenceStore.getInstance().isSpoilerFreeEnabled());
        // The agent clears this flag once the restore ends, so the app is not left in restoring
        // mode.
        assertFalse(BTBackupAgent.restoringSettings);
    }

    @Test
    public void legacyXmlBackupWithAStringSetIsRestored() throws Exception {
        ProgramStart.main();
        // The preference starts false, so only the restore can make it true.
        PreferenceStore.getInstance().setSpoilerFreeEnabled(false);

        // an older version's backup: the shared-preferences XML, with a string set before the
        // setting the user chose
        BTBackupAgent agent = BackupAgentController.of(new BTBackupAgent()).create().get();
        // This is a SharedPreferences XML map. The string set comes before the boolean, so the
        // restore has to read past a set entry to reach the setting.
        String xml = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "    <set name=\"RecentSearches\">\n        <string>football</string>\n"
                + "        <string>cricket</string>\n    </set>\n"
                + "    <boolean name=\"SpoilerFreeEnabled\" value=\"true\" />\n</map>\n";
        // The key is "prefs:" plus the agent's preference file name rather than "jsonPrefs", which
        // routes it to the XML path.
        BackupDataEntity entity = BackupDataEntity.create("prefs:" + agent.getPreferencesName(), xml.getBytes("UTF-8"));
        agent.onRestore(BackupDataInputBuilder.newBuilder().addEntity(entity).build(), 1, state("restored"));

        assertTrue(PreferenceStore.getInstance().isSpoilerFreeEnabled());
        assertFalse(BTBackupAgent.restoringSettings);
    }

    /**
     * createNewFile keeps an existing file. Read-write mode lets the agent write new state as well
     * as read old.
     */
    private static ParcelFileDescriptor state(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".state");
        file.createNewFile();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
    }
}
