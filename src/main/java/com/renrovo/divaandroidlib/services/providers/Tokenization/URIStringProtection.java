/*
 * Single-method contract that turns a URI into a protected form and may throw.
 */
package com.renrovo.divaandroidlib.services.providers.Tokenization;

@FunctionalInterface
public interface URIStringProtection {
    String protect(final String uri) throws Exception;
}
