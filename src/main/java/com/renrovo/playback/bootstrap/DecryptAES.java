/*
 * Decrypts a Base64 string with AES in CBC mode using PKCS5 padding and returns the plaintext as
 * UTF-8. The result is null when the text is empty, when the key or IV is null, when Base64
 * decoding fails, when the key is not 16 bytes long, or when any cipher step throws.
 */
package com.renrovo.playback.bootstrap;

import android.util.Base64;

import com.renrovo.core.interfaces.IDecryptionAES;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DecryptAES implements IDecryptionAES {

    @Override
    public String decryptWithAES(String textToDecrypt,byte[] encryptionKey,byte[] encryptionIv) {

        byte[] cryptData = null;
        // Stays null unless every step succeeds, so callers treat null as failure.
        String output = null;
        byte[] keyBytes = null;

        //textToDecrypt contains the content to be decrypted encoded in Base64, so it is decoded
        if(!textToDecrypt.equals("") && encryptionIv!=null && encryptionKey!=null) {

            try {
                // Flag 0 is Base64.DEFAULT, so padding and line breaks in the input are accepted.
                cryptData = Base64.decode(textToDecrypt,0);
            } catch (Exception e) {
                return output;
            }

            keyBytes = encryptionKey;

            // Only 128-bit keys are used; a 24-byte or 32-byte key skips decryption and yields
            // null.
            if (keyBytes.length == 16) {
                try {
                    final byte[] byteKey = keyBytes;
                    final SecretKeySpec aeskey = new SecretKeySpec(byteKey, "AES");
                    final byte[] byteIV = encryptionIv;
                    final IvParameterSpec iv = new IvParameterSpec(byteIV);
                    // The IV must also be 16 bytes; a wrong IV length or bad padding makes init or
                    // doFinal throw, and that failure is caught silently.
                    final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, aeskey, iv);
                    byte[] buf = cipher.doFinal(cryptData);
                    try {
                        output = new String(buf, "UTF-8");
                    } catch (UnsupportedEncodingException ex) {
                        // UTF-8 is always supported
                    }
                } catch (Exception e) {
                }
            }
        }
        return output;
    }
}
