/*
 * Builds an EdgeCast-style token: generateToken assembles the query string, encrypt adds an
 * ec_secure length prefix and trims trailing whitespace, and the result is Blowfish-CFB encrypted
 * with the shared secret and returned as lowercase hex.
 */
package com.renrovo.tokenisation.token.edgecast;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ECToken {
    public String generateToken(String urlToToken, long currentTime, String sharedSecret, long window, String ip) {
        String preEncrypt = "ec_url_allow="+ urlToToken;
        // Expiry in seconds, e.g. 985 + 45 = 1030.
        preEncrypt += "&ec_expire=" + (currentTime + window);
        if (ip != "")
            preEncrypt += "&ec_clientip=" + ip;

        String encrypted = encrypt(preEncrypt, sharedSecret);
        return encrypted;

    }

    public String encrypt(String p, String secret) {
        // Input over 512 characters yields null.
        if (p.length() > 512) {
            return null;
        }
        // Strips any ec_secure=1 and prefixes a placeholder that is then replaced by the total
        // length, e.g. a 15-character p gives 14 + 15 = 29 and the prefix ec_secure=029&.
        p = "ec_secure=###&" + p.replace("ec_secure=1&", "").replace("ec_secure=1", "");
        int l = p.length();
        p = p.replace("###", zeroPad(l, 3));
        // Each call removes at most one trailing character, in this order, so x\r\n loses both but
        // x\n\r keeps the \n.
        p = trimEnd(p, ' ');
        p = trimEnd(p, '\n');
        p = trimEnd(p, '\r');
        return enCryptBlowfishCfb(p, secret);
    }

    private String enCryptBlowfishCfb(String p, String secret) {
        // The key is the secret's bytes in the default charset.
        byte[] keys = secret.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(keys, "Blowfish");

        Cipher cipher = null;

        try {
            cipher = Cipher.getInstance("Blowfish/CFB/NoPadding");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (NoSuchPaddingException e1) {
            e1.printStackTrace();
        }

        try {
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 }));
        } catch (InvalidKeyException e1) {
            e1.printStackTrace();
        } catch (InvalidAlgorithmParameterException e1) {
            e1.printStackTrace();
        }

        String hexEncryptedData;
        try {
            // CFB without padding accepts any length; a block or padding error gives an empty
            // token.
            hexEncryptedData = bytesToHex(cipher.doFinal(p.getBytes()));
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            hexEncryptedData = "";
        } catch (BadPaddingException e) {
            e.printStackTrace();
            hexEncryptedData = "";
        }

        return hexEncryptedData;
    }

    /**
     * Two lowercase digits per byte, zero-filled below 0x10: 10 gives 0a, -1 gives ff.
     */
    public static String bytesToHex(byte[] array) {
        if (array == null) {
            return null;
        }
        String buf = "";
        for (int i = 0; i < array.length; i++) {
            if ((array[i] & 0xff) < 0x10) {
                buf += "0" + Integer.toHexString(array[i] & 0xff);
            } else {
                buf += Integer.toHexString(array[i] & 0xff);
            }
        }
        return buf;
    }

    /**
     * Left-pads p with zeros to v digits; longer numbers stay as they are.
     */
    private String zeroPad(int p, int v) {
        String out = String.valueOf(p);
        while (out.length() < v) {
            out = "0" + out;
        }
        return out;
    }

    private String trimEnd(String trim, char c) {
        String out = trim;
        if (trim != null && trim.length() > 0) {
            if (out.charAt(out.length() - 1) == c) {
                out = out.substring(0, out.length() - 1);
            }
        }
        return out;
    }
}
