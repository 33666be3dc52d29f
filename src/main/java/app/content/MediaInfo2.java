/*
 * Read-only view of an item's label, sub-label, strapline, description and timestamp.
 */
package app.content;

public interface MediaInfo2 {

    String getLabel();


    String getStrapline();


    String getSubLabel();


    long getTimestamp();


    String getInfoDescription();
}
