/*
 * Checks that DRMInfoFromJSON keeps its license authorization header pairs through Java object
 * serialization. The test writes an instance holding one header pair with ObjectOutputStream and
 * reads it back from the bytes. It then reads the pair at index 0 of the core DRM info as a key
 * and a value.
 */
package com.evnono.clearvrhelpers;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import com.evnono.clearvrenums.ClearVRDRMLicenseServerTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DRMInfoFromJSONTest {

    /**
     * Java cannot create a generic array of Pair<String, String>, so a raw Pair array is assigned,
     * which needs the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void headerPairsSurviveSerialisation() throws Exception {
        Pair<String, String>[] headers = new Pair[] {new Pair<>("Authorization", "Bearer abc")};
        // The test passes only the license server type and the header array; every other argument
        // is null.
        DRMInfoFromJSON info = new DRMInfoFromJSON(ClearVRDRMLicenseServerTypes.DRMLicenseServerWidevineGeneric, headers, null, null, null);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Try-with-resources closes the stream, which flushes it, so toByteArray below sees the
        // whole serialized object.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(info);
        }
        DRMInfoFromJSON read = (DRMInfoFromJSON) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        // Both key and value must match after the round trip, which shows that each Pair came back
        // intact.
        assertEquals("Authorization", read.getAsDRMInfo().getAsCoreDRM().getLicenseAuthHeaderKey(0));
        assertEquals("Bearer abc", read.getAsDRMInfo().getAsCoreDRM().getLicenseAuthHeaderValue(0));
    }
}
