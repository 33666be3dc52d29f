/*
 * Extracts text around marker tags: the body of the last start and end tag pair, or everything
 * before the last occurrence of a tag.
 */
package com.renrovo.divaandroidlib.services.providers.StringResolverSignature;

public class FinderContent {

    public String findBetweenTags(String sStartTag, String sEndTag, String response) {
        // The end tag is searched from the last start tag, so for x<!--DivaS:abc--> the result is
        // abc; a missing tag gives an empty string.
        int startIndex = response.lastIndexOf(sStartTag);
        int endIndex = response.indexOf(sEndTag, startIndex);

        if ( (( startIndex != -1 ) && ( endIndex != -1))) {
            return response.substring(startIndex+ sStartTag.length(),endIndex);
        }
        return "";
    }

    public String findContent(String tag, String response) {
        if (response.lastIndexOf(tag) == -1) {
            return "";
        }
        return response.substring(0, response.lastIndexOf(tag));
    }
}
