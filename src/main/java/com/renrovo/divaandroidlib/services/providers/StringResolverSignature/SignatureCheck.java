/*
 * Verifies and produces HMAC-SHA1 signatures of a response, keyed by the first 20 bytes of the
 * SHA-256 digest of the device id. checkSignature splits the response at the last <!--DivaS:...-->
 * marker, signs the text before it and compares the Base64 result with the marker body.
 * signContent produces that same Base64 form for any given text.
 */
package com.renrovo.divaandroidlib.services.providers.StringResolverSignature;

import android.util.Base64;

import com.renrovo.divaandroidlib.logging.Logger;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureCheck {
    private GeneratorKeys generatorKeys          = new GeneratorKeys();
    private FinderContent finderContent      = new FinderContent();
    private static final String algo_HMAC  = "HmacSHA1";
    /**
     * Overwritten by each checkSignature call with the signature it extracted.
     */
    private String        signature          = "";
    private static final String startTag = "<!--DivaS:";
    private static final String endTag = "-->";

    public boolean checkSignature(String response, String deviceId) {
        signature = finderContent.findBetweenTags(startTag, endTag, response);

        String signatureCalculated = "";

        try {
            // Without a marker both the signature and the signed text are empty, and the Base64
            // HMAC of empty text is 28 characters, so the check returns false. A null device id
            // gives a null key, which fails in SecretKeySpec and also returns false.
            signatureCalculated = encodeContentWithHMAC(generatorKeys.byteKeySignature(deviceId), finderContent.findContent(startTag, response));
        } catch (SignatureException e) {
            Logger.error("Exception to extract signature from tags");
            e.printStackTrace();
            return false;
        }

        return signatureCalculated.equals(signature) ? true : false;
    }

    public String encodeContentWithHMAC(byte[] key, String string) throws SignatureException {

        SecretKeySpec signingKey;
        String base64edStringTrimmed;
        try {
            signingKey = new SecretKeySpec(key, algo_HMAC);
            Mac mac = Mac.getInstance(algo_HMAC);
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(string.getBytes("UTF-8"));
            // Base64.DEFAULT adds line breaks, which are stripped so the 20-byte MAC becomes one
            // 28-character line comparable with the marker text.
            base64edStringTrimmed = Base64.encodeToString(rawHmac, Base64.DEFAULT).replace("\n","");
        } catch (Exception e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
        return base64edStringTrimmed;
    }

    public String encodeContentWithHexUp(byte[] key, String string) throws SignatureException {
        SecretKeySpec signingKey;
        String hashAsHex = "";
        try {
            signingKey = new SecretKeySpec(key, algo_HMAC);
            Mac mac = Mac.getInstance(algo_HMAC);
            mac.init(signingKey);

            byte[] rawHmac = mac.doFinal(string.getBytes("UTF-8"));

            for (byte b : rawHmac) {
                // Two uppercase hex digits per byte give a 40-character string for the 20-byte
                // MAC.
                hashAsHex += String.format("%02x", b).toUpperCase();
            }
        } catch (Exception e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
        return hashAsHex;
    }

    public String signContent(String response, String deviceId) {
        try {
            return encodeContentWithHMAC(generatorKeys.byteKeySignature(deviceId), response);
        } catch (SignatureException e) {
            return "";
        }

    }

}
