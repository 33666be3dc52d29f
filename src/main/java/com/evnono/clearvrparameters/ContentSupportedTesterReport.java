/*
 * Wraps an array of ContentItem as a report. The array is stored as given, without copying, and
 * toString prints it with Arrays.toString.
 */
package com.evnono.clearvrparameters;

import com.evnono.clearvrcorewrapper.ContentItem;

import java.util.Arrays;

public class ContentSupportedTesterReport {
    public final ContentItem[] contentItems;

    public ContentSupportedTesterReport(ContentItem[] coreCheckIsSupportedReportContentItems) {
        this.contentItems = coreCheckIsSupportedReportContentItems;
    }

    @Override
    public String toString() {
        return String.format("Content items: %s",
                Arrays.toString(this.contentItems)
        );
    }
}
