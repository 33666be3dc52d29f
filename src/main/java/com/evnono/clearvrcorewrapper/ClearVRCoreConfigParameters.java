/*
 * Immutable holder for the engine's network and playback options: separate proxy settings for HTTP
 * and HTTPS, an optional User-Agent override, and permission to fall back from stereo to mono.
 * Every field is final and set once in the constructor.
 */
package com.evnono.clearvrcorewrapper;

import com.evnono.clearvrparameters.ClearVRProxyParameters;

public final class ClearVRCoreConfigParameters {
    public final ClearVRProxyParameters httpProxyParameters;
    public final ClearVRProxyParameters httpsProxyParameters;
    // if not null, the provided User-Agent string overrides the default one.
    public final String overrideUserAgent;
    // if true, the engine is allowed to use mono for stereo content
    // when decoder constraints don't allow stereo playback.
    public final boolean allowDecoderContraintsInducedStereoToMono;

    /**
     * Stores each argument as given, with no null checks and no copying, so the proxy parameter
     * objects are shared with the caller.
     */
    public ClearVRCoreConfigParameters(ClearVRProxyParameters httpProxyParameters, ClearVRProxyParameters httpsProxyParameters,
                                       String overrideUserAgent, boolean allowDecoderContraintsInducedStereoToMono) {
        this.httpProxyParameters = httpProxyParameters;
        this.httpsProxyParameters = httpsProxyParameters;
        this.overrideUserAgent = overrideUserAgent;
        this.allowDecoderContraintsInducedStereoToMono = allowDecoderContraintsInducedStereoToMono;
    }
}
