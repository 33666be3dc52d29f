package com.renrovo.core.interfaces;

/**
 * Turns the media tracking settings into what a media analytics client takes.
 */
public interface IMediaTrackingTranslator {
    Object translateMediaSettings();
}
