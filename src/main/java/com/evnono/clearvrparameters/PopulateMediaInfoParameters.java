package com.evnono.clearvrparameters;

import com.evnono.clearvrcorewrapper.ContentItem;
import com.evnono.clearvrcorewrapper.Core;

/**
 * This class represents the parameters for populating media information.
 */
public class PopulateMediaInfoParameters {

    /**
     * Holds a builder so the stored content item can be rebuilt into a message on each request.
     */
    private final Core.PopulateMediaInfoParams.Builder corePopulateMediaInfoParamsBuilder;

    /**
     * Constructs a new instance of PopulateMediaInfoParameters using the provided content item.
     *
     * @param contentItem The content item containing media information.
     */
    public PopulateMediaInfoParameters(ContentItem contentItem) {
        // Delegates to the Core.ContentItem constructor; a null contentItem throws here.
        this(contentItem.getAsCoreContentItem());
    }

    /**
     * Retrieves these parameters as a Core.PopulateMediaInfoParams object.
     *
     * @param appResourcesFolderPath Not used.
     * @return A PopulateMediaInfoParams object.
     */
    public Core.PopulateMediaInfoParams getAsCorePopulateMediaInfoParams(String appResourcesFolderPath) {
        // The argument is ignored; every call builds the same message from the stored content
        // item.
        return this.corePopulateMediaInfoParamsBuilder.build();
    }

    /**
     * Constructor for creating a new instance of PopulateMediaInfoParameters from the content item.
     *
     * @param contentItem The content item for the Core MediaFlow.
     */
    public PopulateMediaInfoParameters(Core.ContentItem contentItem) {
        corePopulateMediaInfoParamsBuilder = Core.PopulateMediaInfoParams.newBuilder();
        corePopulateMediaInfoParamsBuilder.setContentItem(contentItem);
    }

    /**
     * Constructor for creating a new instance of PopulateMediaInfoParameters from PopulateMediaInfoParams.
     *
     * @param populateMediaInfoParams from the Core MediaFlow.
     */
    public PopulateMediaInfoParameters(Core.PopulateMediaInfoParams populateMediaInfoParams) {
        // Takes a builder copy, so the caller's message stays untouched.
        corePopulateMediaInfoParamsBuilder = populateMediaInfoParams.toBuilder();
    }
}
