/*
 * Holds what is known about one released texture: the rts value, the bitstream size, the texture
 * size (read from a MediaFormat when one is given, else copied from the bitstream), zero crop
 * margins, plane texture IDs, and type and color-space codes that start as RGBA and Unspecified.
 */
package com.evnono.clearvrcorewrapper;

import android.media.MediaFormat;

import com.evnono.clearvrenums.ColorSpaceStandards;
import com.evnono.clearvrenums.TextureTypes;

public class ReleasedTextureInfo {
	private static final String KEY_CROP_BOTTOM = "crop-bottom";
	private static final String KEY_CROP_LEFT = "crop-left";
	private static final String KEY_CROP_RIGHT = "crop-right";
	private static final String KEY_CROP_TOP = "crop-top";

	private final long rts;
	private final int bitstreamWidth;
	private final int bitstreamHeight;

	private final int textureWidth;
	private final int textureHeight;

	private final int textureCropTop;
	private final int textureCropLeft;
	private final int textureCropBottom;
	private final int textureCropRight;

	private long textureIDPlane0;
	private long textureIDPlane1; // When applicable.
	private int textureType;
	private int colorSpaceStandard;

	public long getRts(){
		return rts;
	}

	public ReleasedTextureInfo(long rts, int bitstreamWidth, int bitstreamHeight, MediaFormat mediaFormat){
		// This form passes 0 as the plane 0 texture ID.
		this(0, rts, bitstreamWidth, bitstreamHeight, mediaFormat);
	}

	public ReleasedTextureInfo(long textureID, long rts, int bitstreamWidth, int bitstreamHeight, MediaFormat mediaFormat){
		this.textureIDPlane0 = textureID;
		this.textureIDPlane1 = 0;
		this.textureType = TextureTypes.RGBA.getValue();
		this.colorSpaceStandard = ColorSpaceStandards.Unspecified.getValue();
		this.rts = rts;
		this.bitstreamWidth = bitstreamWidth;
		this.bitstreamHeight = bitstreamHeight;
		this.textureCropTop = 0;
		this.textureCropLeft = 0;
		this.textureCropBottom = 0;
		this.textureCropRight = 0;
		// Without a format the texture matches the bitstream, so a 1920x1080 bitstream gives a
		// 1920x1080 texture.
		if(mediaFormat == null){
			this.textureWidth = bitstreamWidth;
			this.textureHeight = bitstreamHeight;
		} else{
			// Android's getInteger throws when the format lacks the width or height key, so
			// construction then fails.
			this.textureWidth = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
			this.textureHeight = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
		}
	}

}
