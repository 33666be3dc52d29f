/*
 * Models one entry of a timeline tap bar: an event's time, text, game time, icon data and video
 * reference, plus two commands that open a multicam view or seek. The constructor reads the two
 * acceptance flags to choose an upper-cased caption and to set the derived flags that
 * isMulticamPresent and isMulticam360Present combine with a non-empty videoRef. Commands start as
 * ICommand.empty, and their setters map null back to empty, so the can/do methods always have a
 * command to call.
 */
package com.renrovo.timeline.models;

import android.graphics.Bitmap;

import com.renrovo.colors.ColorsViewModel;
import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import org.joda.time.Instant;

public class TimelineTapBarEntry {

    private final Instant eventTime;
    private final int imageResource;
    private final String text;
    private final String gameTime;
    private final String subtype;
    private final String eventTypeIcon;
    private final String videoRef;
    private final String videoRefVersion;
    private final int seekOffset;
    private final boolean navigable;
    private final boolean multicamAccepted;
    private final boolean multicam360Accepted;

    /**
     * colors, imageBitmap and both commands are left out of equals and hashCode, so changing them
     * does not change an entry's identity in sets or maps.
     */
    private ColorsViewModel colors;

    private Bitmap imageBitmap;
    private ICommand multicamCommand;
    private String multicamCaption;
    /**
     * Derived flags, set only by the constructor from the acceptance flags. clips360 marks the
     * 360-only case, in which multicam stays false.
     */
    private boolean multicam;
    private boolean multicam360;
    private boolean clips360;
    private ICommand seekCommand;

    public Instant getEventTime() {
        return eventTime;
    }

    public String getText() {
        return text;
    }

    public String getGameTime() {
        return gameTime;
    }

    public int getImageResource() {
        return imageResource;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public boolean isBitmapNull() {
        return imageBitmap != null;
    }

    /**
     * Requires a non-null gameTime. An empty string counts as no time.
     */
    public boolean isTimePresent() {
        return !gameTime.equals("");
    }

    public String getSubtype() {
        return subtype;
    }

    public String getEventTypeIcon() {
        return eventTypeIcon;
    }

    public String getVideoRef() {
        return videoRef;
    }

    public String getVideoRefVersion() {
        return videoRefVersion;
    }

    public int getSeekoffset() {
        return seekOffset;
    }

    public ColorsViewModel getColors() {
        return colors;
    }

    /**
     * True only when videoRef is neither null nor empty and the entry was built with
     * multicamAccepted. The 360-only case leaves multicam false, so this returns false there.
     */
    public boolean isMulticamPresent() {
        return !((videoRef == null) || (videoRef.equals(""))) && multicam;
    }

    /**
     * True for a non-empty videoRef whenever multicam360Accepted was set, whether or not
     * multicamAccepted was, because either multicam360 or clips360 is then true.
     */
    public boolean isMulticam360Present() {
        return !((videoRef == null) || (videoRef.equals(""))) && (multicam360 || clips360);
    }

    public boolean isNavigable() {
        return navigable;
    }

    public String getMulticamCaption() {
        return multicamCaption;
    }

    private void setMulticamCaption(final String multicamCaption ) {
        if(this.multicamCaption!=multicamCaption){
            this.multicamCaption = multicamCaption;
        }
    }

    /**
     * Passes this entry to the command, so one command instance can serve many entries and decide
     * per entry.
     */
    public boolean canOpenMulticam() {
        return multicamCommand.canExecute(this);
    }

    public void doOpenMulticam() {
        multicamCommand.execute(this);
    }

    public boolean canSeekTo() {
        return seekCommand.canExecute(this);
    }

    public void doSeekTo() {
        seekCommand.execute(this);
    }

    /**
     * The IVocabulary is used only to look up the caption here and is not kept.
     */
    public TimelineTapBarEntry(final String text, final int seekOffset, final String gameTime, final Instant eventTime, final int imageResource,
                               final String subtype, final String videoRef, final String videoRefVersion,
                               final boolean multicamAccepted, final boolean multicamAccepted360,
                               final boolean navigable, final IVocabulary v, final ColorsViewModel colors, final String eventTypeIcon) {
        this.eventTime = eventTime;
        this.text = text;
        this.gameTime = gameTime;
        this.imageResource = imageResource;
        this.subtype = subtype;
        this.videoRef = videoRef;
        this.seekOffset = seekOffset;
        this.videoRefVersion = videoRefVersion;
        // Both commands start as ICommand.empty, so the can/do methods have an object to call
        // before any setter runs.
        this.multicamCommand = ICommand.empty;
        this.seekCommand = ICommand.empty;
        this.navigable = navigable;
        this.multicamAccepted = multicamAccepted;
        this.multicam360Accepted = multicamAccepted360;
        this.colors = colors;
        this.eventTypeIcon = eventTypeIcon;
        // The checks read the multicam360Accepted field assigned above, so that assignment must
        // come first. Example: multicamAccepted true with multicamAccepted360 true takes the
        // second branch, giving the upper-cased diva_360multicam word with multicam and
        // multicam360 true. 360 alone gives diva_360clips with only clips360 set. Neither leaves
        // the caption null and all three flags false.
        if(multicam360Accepted && !multicamAccepted) {
            multicamCaption = v.getWord("diva_360clips").toUpperCase();
            clips360 = true;
        } else if(multicam360Accepted && multicamAccepted){
            multicamCaption = v.getWord("diva_360multicam").toUpperCase();
            multicam360 = true;
            multicam = true;
        } else if (multicamAccepted) {
            multicamCaption = v.getWord("diva_multicam").toUpperCase();
            multicam = true;
        }
    }

    /**
     * A null argument falls back to ICommand.empty, so the command field never becomes null.
     */
    public void setMulticamCommand(final ICommand multicamCommand ) {
        if (multicamCommand == null)
            this.multicamCommand = ICommand.empty;
        else
            this.multicamCommand = multicamCommand;
    }

    public ICommand getMulticamCommand(){
        return this.multicamCommand;
    }

    public void setSeekCommand(final ICommand seekCommand) {
        if (seekCommand == null)
            this.seekCommand = ICommand.empty;
        else
            this.seekCommand = seekCommand;
    }

    public ICommand getSeekCommand(){
        return this.seekCommand;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts subclasses. The acceptance flags are compared only through
        // multicamCaption, which the constructor derives from them.
        if (!(o instanceof TimelineTapBarEntry)) return false;

        TimelineTapBarEntry that = (TimelineTapBarEntry) o;

        if (imageResource != that.imageResource) return false;
        if (navigable != that.navigable) return false;
        if (seekOffset != that.seekOffset) return false;
        if (eventTime != null ? !eventTime.equals(that.eventTime) : that.eventTime != null)
            return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (gameTime != null ? !gameTime.equals(that.gameTime) : that.gameTime != null) return false;
        if (subtype != null ? !subtype.equals(that.subtype) : that.subtype != null) return false;
        if (videoRef != null ? !videoRef.equals(that.videoRef) : that.videoRef != null) return false;
        if (videoRefVersion != null ? !videoRefVersion.equals(that.videoRefVersion) : that.videoRefVersion != null)
            return false;
        return !(multicamCaption != null ? !multicamCaption.equals(that.multicamCaption) : that.multicamCaption != null);

    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, with each null mapped to 0.
        int result = eventTime != null ? eventTime.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (gameTime != null ? gameTime.hashCode() : 0);
        result = 31 * result + imageResource;
        result = 31 * result + (subtype != null ? subtype.hashCode() : 0);
        result = 31 * result + (videoRef != null ? videoRef.hashCode() : 0);
        result = 31 * result + (videoRefVersion != null ? videoRefVersion.hashCode() : 0);
        result = 31 * result + (navigable ? 1 : 0);
        result = 31 * result + seekOffset;
        result = 31 * result + (multicamCaption != null ? multicamCaption.hashCode() : 0);
        return result;
    }
}
