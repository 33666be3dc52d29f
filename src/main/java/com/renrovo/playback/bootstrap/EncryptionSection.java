/*
 * Decrypts every "<!--DivaE:...-->" block embedded in a text, using a key and an IV derived from a
 * master key. checkDecryptedSection derives both byte arrays through the key generator and then
 * loops until no block is left. Each pass finds one block, decrypts it with the AES helper, and
 * splices the plaintext back into the shared content field. A failed decryption sets the content
 * to null, which ends the loop and makes null the result.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IDecryptionAES;
import com.renrovo.core.interfaces.IDecryptionSection;
import com.renrovo.core.interfaces.IFinderContent;
import com.renrovo.core.interfaces.IGeneratorKeys;

public class EncryptionSection implements IDecryptionSection {
    /**
     * Both arrays are set on each call to checkDecryptedSection and read by checkRecursively; the
     * IV is bytes 16 to 31 of the same SHA-256 digest.
     */
    private byte[] encryptionKey;
    private byte[] encryptionIV;

    @IInjector.Inject
    private IDecryptionAES decrypttAES;

    @IInjector.Inject
    private IGeneratorKeys generatorKeys;

    @IInjector.Inject
    private IFinderContent finderContent;

    private String content;

    @Override
    public String checkDecryptedSection(String text, String masterKey) {

        this.content = text;

        // 128-bit AES key: first 16 bytes of the SHA-256 of masterKey
        encryptionKey = generatorKeys.byteSalt(masterKey);
        // 128-bit initialization vector
        encryptionIV = generatorKeys.byteInitialVector(masterKey);

            // Loops until a pass makes no replacement; plaintext that itself contains a start tag
            // and an end tag is decrypted again on a later pass.
            while (checkRecursively()) {
            }

        return this.content;

    }

    private boolean checkRecursively()
    {
        String decryptedContent;
        String contentEncrypted;
        boolean ret = false;

        String startTag = "<!--DivaE:";
        String endTag = "-->";

        // The finder searches from the last start tag, so the last block in the text is handled
        // first.
        contentEncrypted = finderContent.findBetweenTags(startTag, endTag, this.content);

        if (!contentEncrypted.equals("")) {

            decryptedContent = decrypttAES.decryptWithAES(contentEncrypted, encryptionKey, encryptionIV);

            // Failure ends the loop on this pass, because ret stays false.
            if (decryptedContent == null)
                this.content = null;
            else {
                // String.replace swaps every identical copy of the block at once, so duplicated
                // blocks need only one decryption.
                this.content = this.content.replace(startTag + contentEncrypted + endTag, decryptedContent);
                ret = true;
            }

    }
        return ret;
    }

    }
