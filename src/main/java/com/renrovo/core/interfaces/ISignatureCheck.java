package com.renrovo.core.interfaces;

/**
 * Checks the signature that a configuration document carries against the key.
 */
public interface ISignatureCheck {
    boolean checkSignature(String xmlContent, String decryptionKey);
}
