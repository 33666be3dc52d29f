package com.evnono.clearvrhelpers;

import com.evnono.clearvrcorewrapper.ClearVRMessage;

import java.util.ArrayList;

/**
 * Interface needed in order to post a callback with the content list.
 */
public interface LoadContentListInterface {

    /**
     * Callback once content has been loaded or processed.
     * It is important to note that ContentItemFromJSON is a helper class and not
     * a class that directly comes from the ClearVR core wrapper.
     * @param contentItemFromJSON An ArrayList of ContentItemFromJSON objects representing the asset list.
     * @param clearVRMessage ClearVRMessage object optionally filled with an error code (non-zero) and message string in case something went wrong.
     */
    void cbLoadContentCompleted(ClearVRMessage clearVRMessage, ArrayList<ContentItemFromJSON> contentItemFromJSON);
}
