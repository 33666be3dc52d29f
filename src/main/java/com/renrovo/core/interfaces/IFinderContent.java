package com.renrovo.core.interfaces;

/**
 * Finds text between markers of a document.
 */
public interface IFinderContent {
    String findBetweenTags(String headerTag, String footerTag, String stringToSearch);

    String findContent(String tag, String stringToSearch);
}
