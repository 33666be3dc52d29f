/*
 * Checks that moving a content ID out of a DRM session leaves that source session stopped, in the
 * case where the session's MediaDrm was opened but never asked for a key. Robolectric runs the
 * test with MediaDrm.openSession shadowed so that it returns a session ID. The test registers two
 * Widevine sessions with the same license info and initializes the first with a content ID. It
 * then moves that content ID to the second session and expects the source's content ID to read
 * back as null.
 */
package com.evnono.clearvrdecoder.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaDrm;

import com.evnono.clearvrcorewrapper.DRMInfo;
import com.evnono.clearvrenums.ClearVRDRMLicenseServerTypes;
import com.evnono.clearvrenums.ContentProtectionRobustnessLevels;
import com.evnono.clearvrenums.DRMTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DRMManagerTest.ShadowOpenMediaDrm.class)
public class DRMManagerTest {

    /** A device's MediaDrm: a session opens. */
    @Implements(MediaDrm.class)
    public static class ShadowOpenMediaDrm {
        /**
         * Any non-null byte array counts as an opened session for this test; the test never
         * inspects the byte value.
         */
        @Implementation
        protected byte[] openSession() {
            return new byte[] {1};
        }
    }

    @Test
    public void sessionEmptiedByAMoveIsStopped() {
        Context context = RuntimeEnvironment.getApplication();
        // The second constructor argument is null; nothing in this test reads it.
        DRMManager manager = new DRMManager(context, null);
        DRMInfo drmInfo = new DRMInfo(ClearVRDRMLicenseServerTypes.DRMLicenseServerWidevineGeneric, "https://licence.example/", null, null, null, null, null);
        // Both sessions share one DRMInfo, DRM type and robustness level, so the move is between
        // two sessions that differ only in their number.
        manager.addDRMSession(1, drmInfo, DRMTypes.Widevine, ContentProtectionRobustnessLevels.SWSecureDecode);
        manager.addDRMSession(2, drmInfo, DRMTypes.Widevine, ContentProtectionRobustnessLevels.SWSecureDecode);
        DRMSession from = manager.getDRMSession(1, true);
        from.initializeMediaDRM("content-a"); // its MediaDrm is opened, no key requested yet

        // The move has to report success before the source session's state is checked.
        assertTrue(manager.moveContentIDBetweenDRMSessions(from, 1, manager.getDRMSession(2, true)));
        assertNull(from.getDRMContentID()); // stop() released its MediaDrm
    }
}
