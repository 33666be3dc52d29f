/*
 * Extracts substrings by marker strings: the text between the last header and the next footer
 * after it, or the text before the last occurrence of a tag. Both methods return "" when a marker
 * is missing.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.core.interfaces.IFinderContent;

public class FinderContent implements IFinderContent {
    @Override
    public String findBetweenTags(String headerTag, String footerTag, String stringToSearch) {

        // Example: header "<!--DivaE:", footer "-->", text "a<!--DivaE:XY-->b" gives "XY"; the
        // footer search starts at the header's index, so a footer that appears only before the
        // header is not found.
        int headerIndex = stringToSearch.lastIndexOf(headerTag);
        int footerIndex = stringToSearch.indexOf(footerTag, headerIndex);

        if (headerIndex != -1 && footerIndex != -1)
            return stringToSearch.substring(headerIndex + headerTag.length(), footerIndex);
        else
            return "";
    }

    @Override
    public String findContent(String tag,String stringToSearch) {

        // Example: tag "#" in "a#b#c" gives "a#b"; a tag at index 0 gives "".
        if (stringToSearch.lastIndexOf(tag) != -1)
            return stringToSearch.substring(0, stringToSearch.lastIndexOf(tag));
        else
            return "";
    }

}
