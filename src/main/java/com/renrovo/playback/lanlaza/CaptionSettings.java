package com.renrovo.playback.lanlaza;

import android.graphics.Color;

/**
 * The user's caption styling that CaptionRenderer applies to the renderer of the current caption
 * type: colours with their opacities (0 to 255), the font size in percent, the edge style (0 none,
 * 1 drop shadow, 2 raised, 3 depressed, 4 uniform) and the background style (8 hides the
 * background).
 */
public class CaptionSettings {
	public int mFontColor = Color.WHITE;
	public int mCaptionTextOpacity = 255;
	public int mFontShadowColor = Color.BLACK;
	public int mFontShadowOpacity = 255;
	public int mBackGroundColor = Color.BLACK;
	public int mCaptionBackGroundOpacity = 255;
	public int mWindowColor = Color.BLACK;
	public int mWindowOpacity = 0;
	public int mNCaptionFontSize = 100;
	public int mNCaptionFontStyle = 0;
	public int mNCaptionBackGround = 0;
}
