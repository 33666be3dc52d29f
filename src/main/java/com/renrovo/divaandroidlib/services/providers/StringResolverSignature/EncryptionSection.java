/*
 * Replaces encrypted markers of the form <!--DivaE:...--> in a response with their AES plaintext,
 * using a key and IV that are both derived from the device id. checkDecryptedSection sets the
 * shared content, key and IV fields, then calls checkRecursively until it reports no more work,
 * each pass rewriting content. A failed decryption sets content to null, so the whole result is
 * null.
 */
package com.renrovo.divaandroidlib.services.providers.StringResolverSignature;

public class EncryptionSection {
    private GeneratorKeys generatorKeys          = new GeneratorKeys();
    private DecryptAES    decrypttAES            = new DecryptAES();
    private FinderContent finderContent      = new FinderContent();
    private byte[]        encryptionKey      = null;
    private byte[]        encryptionIV       = null;
    private String        content;

    /**
     * Handles the last marker first, so a marker revealed inside decrypted text is found on the
     * next pass; e.g. a<!--DivaE:X-->b with X decrypting to hi becomes ahib. A marker with an
     * empty body also ends the loop.
     */
    private boolean checkRecursively() {
        String encrypted = finderContent.findBetweenTags("<!--DivaE:", "-->", content);
        if ( encrypted.equals("") ) {
            return false;
        }
        String decrypted = decrypttAES.decryptWithAES(encrypted, encryptionKey, encryptionIV);
        if (decrypted == null) {
            content = null;
            return false;
        }
        content = content.replace("<!--DivaE:" + encrypted + "-->", decrypted);
        return true;
    }

    public String checkDecryptedSection(String response, String deviceId) {
        content = response;

        encryptionKey = generatorKeys.byteSalt(deviceId);
        encryptionIV = generatorKeys.byteInitialVector(deviceId);

        while (checkRecursively());
        return content;
    }
}
