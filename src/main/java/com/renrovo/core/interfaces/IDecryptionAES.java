package com.renrovo.core.interfaces;

/**
 * AES decryption of a text with the given key and initial vector.
 */
public interface IDecryptionAES {
    String decryptWithAES(String textToDecrypt, byte[] encryptionKey, byte[] encryptionIv);
}
