package de.ixravan.util.android;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {
    private final static String AES_KEY_STRING = "AES_KEY_PLACEHOLDER";
    private final static String ALGORITHM = "AES";
    private static SecretKeySpec secretKeySpec;

    /**
     * Creates the secret key spec from the SHA-256 digest of the key string,
     * truncated to 16 bytes.
     */
    private static SecretKeySpec getAESKeySpec() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // The encoding is specified so the key bytes do not depend on the
        // default character encoding of the platform.
        if (secretKeySpec == null) {
            final byte[] secretBytes = AES_KEY_STRING.getBytes("UTF-8");

            final MessageDigest digest = MessageDigest.getInstance("SHA-256");

            final byte[] rawKey = Arrays.copyOf(digest.digest(secretBytes), 16);
            secretKeySpec = new SecretKeySpec(rawKey, ALGORITHM);
        }
        return secretKeySpec;
    }

    /**
     * Encrypts the content of an String with a AES secert key. The encypted
     * String is then base64 encoded and returned as a String.
     */
    public static String encodeStringAES(String planString) {
        String encrytTokenString = null;
        try {
            if (planString != null) {
                Cipher aesCipherForEncryption = Cipher.getInstance(ALGORITHM);
                aesCipherForEncryption.init(Cipher.ENCRYPT_MODE, getAESKeySpec());

                StringBuilder sb = new StringBuilder();
                sb.append(AESHelper.class.getSimpleName());
                sb.append(planString);

                byte[] byteDataToEncrypt = sb.toString().getBytes();

                byte[] encryptedBytes = aesCipherForEncryption.doFinal(byteDataToEncrypt);

                // to client is base64 encoded
                encrytTokenString = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
            }
        } catch (Exception ex) {
        }

        return encrytTokenString;
    }

    /**
     * Decrypts a base64 encoded string encrypted by encodeStringAES.
     */
    public static String decodeStringAES(String encrytTokenString) {
        String dencryptedPlanString = null;

        try {
            if (encrytTokenString != null) {
                byte[] base64BytesToDecrypt = Base64.decode(encrytTokenString, Base64.DEFAULT);

                Cipher aesCipherForDecryption = Cipher.getInstance(ALGORITHM);
                aesCipherForDecryption.init(Cipher.DECRYPT_MODE, getAESKeySpec());
                byte[] byteAfterDecrypt = aesCipherForDecryption.doFinal(base64BytesToDecrypt);
                String stringAfterDecrypt = new String(byteAfterDecrypt);

                if (stringAfterDecrypt.startsWith(AESHelper.class.getSimpleName())) {
                    dencryptedPlanString = stringAfterDecrypt
                            .substring(AESHelper.class.getSimpleName().length());
                }
            }
        } catch (Exception ex) {
        }

        return dencryptedPlanString;
    }
}
