package com.renrovo.core.interfaces;

/**
 * Derives the signature key, salt and initial vector of the configuration from the master key.
 */
public interface IGeneratorKeys {
    String hexKeySignature(String masterKey);

    String hexSalt(String masterKey);

    String hexInitialVector(String masterKey);

    byte[] byteKeySignature(String masterKey);

    byte[] byteSalt(String masterKey);

    byte[] byteInitialVector(String masterKey);
}
