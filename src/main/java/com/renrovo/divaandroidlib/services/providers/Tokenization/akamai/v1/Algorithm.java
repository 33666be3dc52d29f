/*
 * Names the three hash algorithms MD5, SHA1 and SHA256 as constants.
 */
package com.renrovo.divaandroidlib.services.providers.Tokenization.akamai.v1;

public enum Algorithm {
    MD5,
    SHA1,
    SHA256
}
