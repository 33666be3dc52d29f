/*
 * Derives key material from a device id by hashing its UTF-8 bytes with SHA-256 and slicing the
 * 32-byte digest: the first 20 bytes as a signature key, the first 16 as an AES key and the last
 * 16 as an IV, or the matching ranges of its hex text. Each accessor given a non-null id first
 * reruns hashMasterKey, which overwrites the shared hash and keyHashed fields.
 */
package com.renrovo.divaandroidlib.services.providers.StringResolverSignature;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

public class GeneratorKeys {

    /**
     * Both fields hold the digest of the last hashed id; the hex accessors return keyHashed
     * unchanged when given null, an empty string until some id has been hashed.
     */
    public byte[] hash;
    public String keyHashed    = "";



    public byte[] byteKeySignature(String deviceID) { // 20bytes o 40 chars
        if (deviceID == null){
            return null;
        }
        hashMasterKey(deviceID);
        return Arrays.copyOfRange(hash, 0,20);
    }

    public byte[] byteSalt(String deviceID) { // 16bytes o 32 chars
        if (deviceID == null){
            return null;
        }
        hashMasterKey(deviceID);
        return Arrays.copyOfRange(hash, 0,16);
    }

    public byte[] byteInitialVector(String deviceID) { // 16bytes o 32 chars
        if (deviceID == null){
            return null;
        }
        hashMasterKey(deviceID);
        return Arrays.copyOfRange(hash, 16,32);
    }

    public String hexKeySignature(String deviceID) { // 20bytes o 40 chars
        if (deviceID == null){
            return keyHashed;
        }
        hashMasterKey(deviceID);
        return keyHashed.substring(0,40);
    }

    public String hexSalt(String deviceID){ // 16bytes o 32 chars
        if (deviceID == null){
            return keyHashed;
        }
        hashMasterKey(deviceID);
        return keyHashed.substring(0,32);
    }

    public String hexInitialVector(String deviceID){ // 16bytes o 32 chars
        if (deviceID == null){
            return keyHashed;
        }
        hashMasterKey(deviceID);
        return keyHashed.substring(32,64);
    }

    private String hashMasterKey(String deviceID) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            hash = md.digest(deviceID.getBytes("UTF-8"));
            BigInteger number = new BigInteger(1, hash);
            // Reading the digest as a positive number gives lowercase hex without leading zeros.
            keyHashed      = number.toString(16);
            return keyHashed;
        } catch ( Exception ignored) { }
        // Any hashing failure is rethrown as a RuntimeException without a message.
        throw new RuntimeException();
    }

    /**
     * Packs each pair of hex digits into one byte, e.g. 1f becomes (1 << 4) + 15 = 31; an
     * odd-length string throws when the missing second digit is read.
     */
    public byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }
}
