package com.renrovo.core.interfaces;

/**
 * Replaces the encrypted sections of a configuration document by their plain text; null when a
 * section can't be decrypted.
 */
public interface IDecryptionSection {
    String checkDecryptedSection(String text, String masterKey);
}
