package com.renrovo.divaandroidlib.utils.exo_extension;

/**
 * Told by DeltaDashManifestParser after each manifest parse, with the last licence URL the
 * manifest named (ms:laurl), or null.
 */
public interface OnManifestParsedListener {
    void onManifestParsed(String licenseUrl);
}
