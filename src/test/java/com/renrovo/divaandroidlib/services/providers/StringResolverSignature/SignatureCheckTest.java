/*
 * Exercises SignatureCheck on settings XML whose signature sits in a trailing comment. The helper
 * signed computes signContent over the bare body with a token and appends the result after a fixed
 * marker. checkSignature is then called on four inputs: the signed text with the same token, with
 * another token, with its body edited after signing, and the bare body with no signature.
 */
package com.renrovo.divaandroidlib.services.providers.StringResolverSignature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings XML signed with the licence token passes the check; a changed body or another token does not. */
@RunWith(RobolectricTestRunner.class)
public class SignatureCheckTest {

    /**
     * A short settings document whose single parameter value is the one the tamper case edits.
     */
    private static final String XML = "<settings><video><parameter name=\"retryOnVideoError\" value=\"3\"/></video></settings>";

    /**
     * The signature covers only the body and goes inside an XML comment after it, so the signed
     * text is still well-formed XML.
     */
    private static String signed(String body, String token) {
        return body + "<!--DivaS:" + new SignatureCheck().signContent(body, token) + "-->";
    }

    @Test
    public void signedSettingsAreAcceptedOnlyWithTheirTokenAndBody() {
        String settings = signed(XML, "licence-token-1");

        assertTrue(new SignatureCheck().checkSignature(settings, "licence-token-1"));
        assertFalse(new SignatureCheck().checkSignature(settings, "licence-token-2"));
        // Changing one attribute value from 3 to 9 after signing must make the signature fail.
        assertFalse(new SignatureCheck().checkSignature(settings.replace("value=\"3\"", "value=\"9\""), "licence-token-1"));
        // The bare body carries no signature comment at all and must be rejected.
        assertFalse(new SignatureCheck().checkSignature(XML, "licence-token-1"));
    }
}
