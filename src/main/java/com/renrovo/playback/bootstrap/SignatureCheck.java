/*
 * Checks that an XML string carries a matching signature: the value between "<!--DivaS:" and "-->"
 * is compared with a Base64 HMAC-SHA1 of the content that finderContent locates from the start
 * tag, keyed with bytes that generatorKeys derives from the decryption key. Any failure while
 * computing the HMAC makes the check return false.
 */
package com.renrovo.playback.bootstrap;

import android.util.Base64;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IFinderContent;
import com.renrovo.core.interfaces.IGeneratorKeys;
import com.renrovo.core.interfaces.ISignatureCheck;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureCheck implements ISignatureCheck {
    private static final String algo_HMAC = "HmacSHA1";
    private static final String startTag = "<!--DivaS:";
    private static final String endTag = "-->";

    @IInjector.Inject
    private IFinderContent finderContent = null;

    @IInjector.Inject
    private IGeneratorKeys generatorKeys;

    /**
     * Overwritten by every checkSignature call; the launcher binds this class as a singleton, so
     * all callers share this field.
     */
    private String signature="";


    @Override
    public boolean checkSignature(String xmlContent, String decryptionKey) {
        String encodedData = "";
        signature=finderContent.findBetweenTags(startTag, endTag, xmlContent);

        try {
            encodedData = encodeContentWithHMAC(generatorKeys.byteKeySignature(decryptionKey),
            finderContent.findContent(startTag, xmlContent));

        }catch (SignatureException e) {
            e.printStackTrace();
            return false;
        }

        // logica di validazione
        if(encodedData.equals(signature))
            return true;
        else
            return false;
    }


    /**
     * Base64.DEFAULT ends its output with a newline: a 20-byte SHA-1 HMAC encodes to 28 characters
     * plus that newline, which the replace strips so the result can equal the embedded signature.
     * Any exception, such as a null key rejected by SecretKeySpec, becomes a SignatureException.
     */
    private String encodeContentWithHMAC(byte[] byteKey, String content) throws SignatureException {
        String encodedContent = null;

        try {
            SecretKeySpec keySpec = new SecretKeySpec(byteKey, algo_HMAC);
            Mac mac = Mac.getInstance(algo_HMAC);
            mac.init(keySpec);

            byte[] rawHmac = mac.doFinal(content.getBytes("UTF-8"));
            encodedContent  = Base64.encodeToString(rawHmac, Base64.DEFAULT).replace("\n", "");


        } catch (Exception e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }

        return encodedContent;
    }

}
