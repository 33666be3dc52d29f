/*
 * Decrypts a Base64 text with AES-128 in CBC mode with PKCS5 padding and returns the UTF-8
 * plaintext, turning bad input and cipher failures into null instead of throwing.
 */
package com.renrovo.divaandroidlib.services.providers.StringResolverSignature;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DecryptAES {
    public String decryptWithAES(String sEncrypted, byte[] encryptionKey, byte[] encryptionIV) {

        // An empty ciphertext or a missing key or IV yields null before any decoding is tried.
        if (sEncrypted.equals("") || encryptionIV == null  || encryptionKey == null) {
            return null;
        }

        byte[] encrypted;

        try {
            encrypted = Base64.decode(sEncrypted, Base64.DEFAULT);

        }catch (Exception e){
            return null;
        }

        if (encryptionKey.length != 16) { // AES-128 requires 16 bytes (128 bits) keys
            return null;
        }

        try {

            SecretKeySpec keySpec = new SecretKeySpec(encryptionKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV length is not checked here; a non-16-byte IV makes init throw, which the
            // outer catch turns into null, as it does for bad padding or a wrong key in doFinal.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(encryptionIV));
            byte[] original = cipher.doFinal(encrypted);

            try {
                return new String(original, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            return  null;

        } catch (Exception e) {
            return null;
        }
    }
}
