package com.evnono.clearvrplayer;

/**
 * <p>
 *     How stereoscopic content is rendered: both eyes (Stereoscopic), one eye (Monoscopic), or as
 *     the content itself is (Native).
 * </p>
 */
public enum RenderModes {
    Native,
    Monoscopic,
    Stereoscopic
}
