/*
 * Holds the display data for one play-by-play entry: time and its text, description, image
 * resource or bitmap, display flags, a video reference and colors. Most fields are fixed at
 * construction; the bitmap and the multicam and seek commands can be replaced later. Commands
 * start as ICommand.empty, and a setter given null stores ICommand.empty again, so the can and do
 * methods never dereference null. Each of those methods passes this entry to its command, so one
 * command instance can serve many entries.
 */
package com.renrovo.playbyplay.model;

import android.graphics.Bitmap;

import com.renrovo.colors.ColorsViewModel;
import com.renrovo.commons.binding.interfaces.ICommand;

import org.joda.time.Instant;

public class PlayByPlay {
	private final Instant eventTime;
	private final String eventTimeRepresentation;
	private final String description;
	private Bitmap imageBitmap;
	private boolean bitmapNull;
	private final int imageResource;
	private final boolean navigable;
	private final boolean sticky;
	private final int seekoffset;
	private final boolean listMarker;
	private final String subType;
	private final int priority;
	private final String videoRef;
	private final String videoRefVersion;
	private ICommand multicamCommand;
	private ICommand seekCommand;
	private ColorsViewModel colors;
	private final String eventTypeIcon;
	private final boolean multicam360Enabled;
    private final boolean multicamEnabled;

	public PlayByPlay(Instant eventTime, int seekoffset, String eventTimeRepresentation, String description, boolean navigable, boolean sticky, 
						boolean listMarker, int imageResource, String subType, int priority, String videoRef, String videoRefVersion, 
						boolean multicamEnabled, boolean multicam360Enabled, ColorsViewModel colors, String eventTypeIcon) {
		this.eventTime = eventTime;
		this.eventTimeRepresentation = eventTimeRepresentation;
		this.description = description;
		this.imageResource = imageResource;
		this.navigable = navigable;
		this.sticky = sticky;
		this.seekoffset = seekoffset;
		this.listMarker = listMarker;
		this.subType = subType;
		this.priority = priority;
		this.videoRef = videoRef;
		this.videoRefVersion = videoRefVersion;
		
		// Defaults so that canOpenMulticam and canSeekTo can be called before any command is set.
		this.multicamCommand = ICommand.empty;
		this.seekCommand = ICommand.empty;
		
		this.colors = colors;
		this.eventTypeIcon = eventTypeIcon;
		this.multicam360Enabled = multicam360Enabled;
        this.multicamEnabled = multicamEnabled;
		
	}

	public ColorsViewModel getColors() {
		return colors;
	}

	public Instant getEventTime() {
		return eventTime;
	}

	public String getEventTimeRepresentation() {
		return eventTimeRepresentation;
	}

	public String getDescription() {
		return description;
	}
	
	/**
	 * Returns the primitive field boxed as an Integer.
	 */
	public Integer getImageResource() {
		return imageResource;
	}

	public Bitmap getImageBitmap() {
		return imageBitmap;
	}

	public void setImageBitmap(Bitmap imageBitmap) {
		this.imageBitmap = imageBitmap;
	}
	
	public String getEventTypeIcon() {
		return eventTypeIcon;
	}

	/**
	 * Derived from the current bitmap on every call, so the answer changes after setImageBitmap.
	 */
	public Boolean isBitmapNull() {
		return imageBitmap == null;
	}

	public Boolean isNavigable() {
		return navigable;
	}

	public Boolean isSticky() {
		return sticky;
	}

	public Boolean isListMarker() {
		return listMarker;
	}
	
	public String getSubtype() {
		return subType;
	}

	public String getVideoRef() {
		return videoRef;
	}
	
	public String getVideoRefVersion() {
		return videoRefVersion;
	}
	
	public int getSeekoffset() {
		return seekoffset;
	}
	
	/**
	 * Needs a non-empty videoRef and the multicam flag, and is false when the 360 flag is set, so
	 * the two checks never both hold; e.g. videoRef "v" with both flags true gives false here and
	 * true from isMulticam360Present.
	 */
	public boolean isMulticamPresent() {
		
		return videoRef != null && !videoRef.equals("") && multicamEnabled && !multicam360Enabled;
		
	}
	
	public boolean isMulticam360Present() {
		
		return videoRef != null && !videoRef.equals("") && multicam360Enabled;
		
	}
	
	/**
	 * Throws NullPointerException if eventTimeRepresentation was constructed as null.
	 */
	public boolean isTimeRepresentationPresent() {
		
		return !eventTimeRepresentation.equals("");
		
	}
		
	public boolean canOpenMulticam() {
		return multicamCommand.canExecute(this);
	}

	public void doOpenMulticam() {
		multicamCommand.execute(this);
	}
	
	public boolean canSeekTo() {
		return seekCommand.canExecute(this);
	}

	public void doSeekTo(){
		seekCommand.execute(this);
	}
	
	/**
	 * Null is stored as ICommand.empty so that multicamCommand always holds a command object.
	 */
	public void setMulticamCommand(ICommand multicamCommand) {
		if(multicamCommand == null){
			this.multicamCommand = ICommand.empty;
		}else{
			this.multicamCommand = multicamCommand;
		}
	}
	
	public ICommand getMulticamCommand () {
		return multicamCommand;
	}
	
	public void setSeekCommand(ICommand seekCommand){
		if(seekCommand == null){
			this.seekCommand = ICommand.empty;
		}else{
			this.seekCommand = seekCommand;
		}
	}
	
	public ICommand getSeekCommand() {
		return seekCommand;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PlayByPlay that = (PlayByPlay) o;

		if (imageResource != that.imageResource) return false;
		if (navigable != that.navigable) return false;
		if (sticky != that.sticky) return false;
		if (listMarker != that.listMarker) return false;
		if (priority != that.priority) return false;
		if (seekoffset != that.seekoffset) return false;
		if (subType != null ? !subType.equals(that.subType) : that.subType != null) return false;
		if (description != null ? !description.equals(that.description) : that.description != null)
			return false;
		if (eventTimeRepresentation != null ? !eventTimeRepresentation.equals(that.eventTimeRepresentation) : that.eventTimeRepresentation != null)
			return false;
		if (eventTime != null ? !eventTime.equals(that.eventTime) : that.eventTime != null) return false;
		if (imageBitmap != null ? !imageBitmap.equals(that.imageBitmap) : that.imageBitmap != null)
			return false;
		if (videoRef != null ? !videoRef.equals(that.videoRef) : that.videoRef != null) return false;
		if (videoRefVersion != null ? !videoRefVersion.equals(that.videoRefVersion) : that.videoRefVersion != null)
			return false;
		if (multicamCommand != null ? !multicamCommand.equals(that.multicamCommand) : that.multicamCommand != null)
			return false;
		if (seekCommand != null ? !seekCommand.equals(that.seekCommand) : that.seekCommand != null)
			return false;
		if(colors != null ? !colors.equals(that.colors) : that.colors != null)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Uses the same field set as equals, with nulls as 0, booleans as 1 or 0 and the usual
		// multiplier 31 folding in each field in turn.
		int result = subType != null ? subType.hashCode() : 0;
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (eventTimeRepresentation != null ? eventTimeRepresentation.hashCode() : 0);
		result = 31 * result + (eventTime != null ? eventTime.hashCode() : 0);
		result = 31 * result + imageResource;
		result = 31 * result + (imageBitmap != null ? imageBitmap.hashCode() : 0);
		result = 31 * result + (navigable ? 1 : 0);
		result = 31 * result + (sticky ? 1 : 0);
		result = 31 * result + (listMarker ? 1 : 0);
		result = 31 * result + priority;
		result = 31 * result + (videoRef != null ? videoRef.hashCode() : 0);
		result = 31 * result + (videoRefVersion != null ? videoRefVersion.hashCode() : 0);
		result = 31 * result + seekoffset;
		result = 31 * result + (multicamCommand != null ? multicamCommand.hashCode() : 0);
		result = 31 * result + (seekCommand != null ? seekCommand.hashCode() : 0);
		result = 31 * result + (colors != null ? colors.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Lists only a subset of fields; the bitmap, commands, video references, priority, seek
		// offset, icon and colors are left out.
		return "PlayByPlay [eventTime=" + eventTime +
		       ", eventTimeRepresentation=" + eventTimeRepresentation +
		       ", description=" + description +
		       ", imageResource=" + imageResource +
		       ", navigable=" + navigable +
		       ", listMarker=" + listMarker +
		       ", sticky=" + sticky +
		       ", subType=" + subType +
		       "]";
	}
	
}
