/*
 * Carries the data for one marker drawn on a time bar: its normalized position, an image resource
 * id with an optional attached Bitmap, a start game time, a view flag, an event type and the
 * renderer object passed in at construction. Only the bitmap can change after construction.
 * Equality and hashing are value-based over most of these fields.
 */
package com.renrovo.timeline.models;

import android.graphics.Bitmap;

import com.renrovo.timeline.drawables.IViewRendererFromTimelineMarker;

/**
 * It is a simple marker of the timeBar
 */
public class TimelineMarker {

    // normalPosition is the position of view
    final private float normalPosition;
    final private int imageResource;
    final private String startGameTime;
    final private boolean isView;
    final private String eventType;

    /**
     * The one field with a setter. It starts null and is filled later through setImageBitmap.
     */
    private Bitmap imageBitmap;
    private IViewRendererFromTimelineMarker classCreator;

    public String getStartGameTime() {
        return startGameTime;
    }

    public TimelineMarker(float normalPosition, int imageResource, String startGameTime, boolean isView, IViewRendererFromTimelineMarker classCreator, String eventType){
        this.normalPosition = normalPosition;
        this.imageResource = imageResource;
        this.startGameTime = startGameTime;
        this.isView = isView;
        this.classCreator = classCreator;
        this.eventType = eventType;

    }

    public float getPosition(){
        return normalPosition;
    }

    public void setImageBitmap(Bitmap image){
        this.imageBitmap = image;
    }

    public Bitmap getImageBitmap(){
        return this.imageBitmap;
    }

    public String getEventType(){
        return this.eventType;
    }

    public int getImageResource() {
        return imageResource;
    }

    public boolean isView() {
        return isView;
    }

    public IViewRendererFromTimelineMarker getClassCreator() {
        return classCreator;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // TimelineMarker.
        if (o == null || getClass() != o.getClass()) return false;

        TimelineMarker that = (TimelineMarker) o;

        if (Float.compare(that.normalPosition, normalPosition) != 0) return false;
        if (imageResource != that.imageResource) return false;
        if (isView != that.isView) return false;
        // eventType is not compared, so two markers that differ only in event type are equal. The
        // bitmap and the renderer are compared with their own equals.
        if (imageBitmap != null ? !imageBitmap.equals(that.imageBitmap) : that.imageBitmap != null)
            return false;
        if (classCreator != null ? !classCreator.equals(that.classCreator) : that.classCreator != null)
            return false;
        return startGameTime != null ? startGameTime.equals(that.startGameTime) : that.startGameTime == null;

    }

    @Override
    public int hashCode() {
        int result = (normalPosition != 0.0f ? Float.floatToIntBits(normalPosition) : 0);
        // The bitmap feeds the hash, so attach it before putting the marker in a hash-based
        // collection, because a later setImageBitmap can change the hash.
        result = 31 * result + (imageBitmap != null ? imageBitmap.hashCode() : 0);
        result = 31 * result + imageResource;
        result = 31 * result + (classCreator != null ? classCreator.hashCode() : 0);
        result = 31 * result + (startGameTime != null ? startGameTime.hashCode() : 0);
        result = 31 * result + (isView ? 1 : 0);
        return result;
    }
}
