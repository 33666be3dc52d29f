/*
 * Derives key material from a master key by hashing it with SHA-256 and slicing the 32-byte
 * digest. The signature is the first 20 bytes (40 hex digits), the salt is the first 16 bytes (32
 * hex digits), and the initial vector is the last 16 bytes (hex digits 32 to 63). Every hashing
 * call stores the digest and its hex form in instance fields, and the byte methods read those
 * fields right after hashing. A single instance therefore holds state from one call to the next.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.core.interfaces.IGeneratorKeys;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

public class GeneratorKeys implements IGeneratorKeys{
            /**
             * Last hex digest computed, or "" before any hashing; the hex methods return it whole
             * when the master key is null.
             */
            String keyHashed = "";
            byte[] hash;

        private String hashMasterKey(String masterKey){
            try {
                hash = MessageDigest.getInstance("SHA-256").digest(masterKey.getBytes("UTF-8")); //SHA-256 is performed on the master key
                // zero-padded to the full 64 hex digits
                keyHashed = String.format("%064x", new BigInteger(1, hash));
                return keyHashed;
            }
            catch (Exception e){
                // Any failure is rethrown as a RuntimeException with no message and no cause.
                throw new RuntimeException();
            }
        }


    @Override
    public String hexKeySignature(String masterKey){

        // A null master key returns the previous full 64-digit hash, or "", instead of a 40-digit
        // signature.
        return (masterKey==null)?keyHashed:(hashMasterKey(masterKey).substring(0,40));

    }

    @Override
    public String hexSalt(String masterKey){

        return (masterKey==null)?keyHashed:(hashMasterKey(masterKey).substring(0,32));

    }

    @Override
    public String hexInitialVector(String masterKey){

        // The IV half does not overlap the salt half: digits 0 to 31 are the salt and digits 32 to
        // 63 are the IV.
        return (masterKey==null)?keyHashed:(hashMasterKey(masterKey).substring(32,64));

    }


    @Override
    public byte[] byteKeySignature(String masterKey){

            if (masterKey == null)
                return null;
            // Called only for its side effect of setting hash; the returned hex string is ignored.
            hashMasterKey(masterKey);
            return Arrays.copyOfRange(hash, 0, 20);

    }

    @Override
    public byte[] byteSalt(String masterKey){

        if (masterKey == null)
            return null;
        hashMasterKey(masterKey);
        return Arrays.copyOfRange(hash, 0, 16);

    }
    @Override
    public byte[] byteInitialVector(String masterKey){

        if (masterKey == null)
            return null;
        hashMasterKey(masterKey);
        return Arrays.copyOfRange(hash, 16, 32);

    }


   public byte[] hexStringToByteArray(String s) {

       int len = s.length();
       byte[] data = new byte[len / 2];
       // Each pair of hex digits becomes one byte, high digit first: "0aff" gives {0x0a,
       // (byte)0xff}; an input of odd length makes charAt(i+1) throw.
       for (int i = 0; i < len; i += 2) {
           data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                                + Character.digit(s.charAt(i+1), 16));
       }
       return data;
     }


}
