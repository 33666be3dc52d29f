/*
 * Routes each decoded closed-caption sample to the renderer that matches its text type, and
 * applies user caption styling to that renderer. createRenderView binds the CEA-608 and CEA-708
 * views from the activity and must run before anything that touches them; the timed text and
 * WebVTT renderers are public fields that other code fills in. renderClosedCaption records the
 * type in m_currentCaptionType, and the *ForCurrentType methods and clearCaptionString read it
 * later, so they act on whichever type arrived last. Most view updates are posted to a static
 * Handler rather than run on the caller's thread.
 */
package com.renrovo.playback.lanlaza;

import android.app.Activity;
import android.os.Handler;
import android.widget.TextView;

import com.lanlaza.nexplayerengine.NexCaptionRenderer;
import com.lanlaza.nexplayerengine.NexCaptionRendererForTimedText;
import com.lanlaza.nexplayerengine.NexCaptionRendererForWebVTT;
import com.lanlaza.nexplayerengine.NexClosedCaption;
import com.lanlaza.nexplayerengine.NexEIA708CaptionView;
import com.lanlaza.nexplayerengine.NexEIA708Struct;

import java.io.UnsupportedEncodingException;

public class CaptionRenderer {
	/**
	 * Receives the desired ratio passed to renderClosedCaption together with a text-box position:
	 * the 3GPP coordinates from the caption, or null for TTML when the timed text renderer's scale
	 * ratio is -1.
	 */
	public interface IListener {
		void onVideoOutputPositionChange(int desiredRatioInt, int[] position);
	}

	private final static String LOG_TAG = "CaptionRenderer";
	/**
	 * Created when the class is initialised, so it is tied to the looper of that thread and every
	 * posted Runnable runs there; it is shared by all instances.
	 */
	private final static Handler mHandler = new Handler();

	/**
	 * -1 matches no type case, so until the first caption arrives the styling and clear methods
	 * fall through their switches and change nothing.
	 */
	private int m_currentCaptionType = -1;
	public boolean isUse3GPPTT = false;
	public boolean isUseTTML = false;
	public boolean isUseWebVTT = false;
	public int mCEA608CaptionChannel = 1;
	/**
	 * Set to true on the handler thread each time a CEA-608 sample has been drawn; nothing here
	 * sets it back to false.
	 */
	public boolean mNoti608Channel;

	public NexCaptionRendererForTimedText mCaptionRendererFor3GPP = null;
	public NexCaptionRenderer mCEA608Renderer = null;
	public NexCaptionRendererForWebVTT mCaptionRendererForWebVTT = null;
	private NexEIA708CaptionView mCEA708Renderer = null;
	private NexEIA708Struct mEIA708CC = null;

	private IListener mListener = null;
	/**
	 * Setting this to false makes the next renderClosedCaption call reapply the settings even when
	 * the caption type has not changed.
	 */
	public boolean mIsCaptionSettingsSet = false;

	/**
	 * Looks the two caption views up by id in the activity's layout; the casts throw
	 * ClassCastException if an id belongs to another view type, and a missing id leaves null for
	 * initRenderView to dereference.
	 */
	void createRenderView(Activity activity, int viewID608, int viewID708) {
		mCEA608Renderer = (NexCaptionRenderer) activity.findViewById(viewID608);
		mCEA708Renderer = (NexEIA708CaptionView) activity.findViewById(viewID708);
		initRenderView();
	}

	/**
	 * Sets the 608 view's X and Y borders to 10 and gives the 708 view a fresh NexEIA708Struct,
	 * which render708 later fills from byte streams.
	 */
	void initRenderView() {
		mCEA608Renderer.setM_border_X(10);
		mCEA608Renderer.setM_border_Y(10);
		mEIA708CC = new NexEIA708Struct();
		mCEA708Renderer.setEIA708CC(mEIA708CC);
	}

	/**
	 * Uses the last type seen by renderClosedCaption; before any caption arrives the type is -1
	 * and nothing changes.
	 */
	public void setCaptionSettingsForCurrentType(CaptionSettings captionSettings) {
		setCaptionSettingsForType(m_currentCaptionType, captionSettings);
	}

	public void resetFontEdgeStyleForCurrentType() {
		resetFontStyle(m_currentCaptionType);
	}

	/**
	 * Each helper touches only the renderer for captionType, so renderers for other types keep
	 * their old styling until that type arrives and triggers this again.
	 */
	private void setCaptionSettingsForType(int captionType, CaptionSettings captionSettings) {
		changeFontColorOrOpacity(captionType, captionSettings);
		changeFontSize(captionType, captionSettings);
		changeFontColorOpacity(captionType, captionSettings);
		changeFontEdgeStyle(captionType, captionSettings);
		changeBackGroundColorOrOpacity(captionType, captionSettings);
		changeWindowColorOrOpacity(captionType, captionSettings);
	}

	public void renderClosedCaption(TextView subtitle, final NexClosedCaption data3GPPTT, int useCaptionTrackImage, String captionPreferredLanguage, final int desiredRatioInt, CaptionSettings captionSettings) {
		final int type = data3GPPTT.getTextType();

		// With a caption track image in use, CEA-608 samples are dropped here, before the current
		// type is updated, so they neither trigger styling nor change what clearCaptionString
		// clears.
		if (useCaptionTrackImage == 1) {
			if (type == 20
					|| type == 21) {
				return;
			}
		}

		// For example, a 32 after a 48 counts as a change and restyles the timed text renderer,
		// while a second 32 in a row does not.
		boolean isCaptionTypeChanged = m_currentCaptionType != type;
		m_currentCaptionType = type;
		// Settings are applied for the first caption type seen and again whenever the type
		// changes, so the new type's renderer gets the same styling.
		if (mIsCaptionSettingsSet == false || isCaptionTypeChanged) {
			setCaptionSettingsForType(m_currentCaptionType, captionSettings);
			mIsCaptionSettingsSet = true;
		}

		switch (type) {
			// CEA-608
			case 20:
			case 21:
				mHandler.post(new Runnable() {
								  @Override
								  public void run() {
									  mCEA608Renderer.SetData(data3GPPTT);
									  mCEA608Renderer.invalidate();
									  mNoti608Channel = true;
								  }
							  }
				);
				break;
			// CEA-708
			case 17:
				// The 708 path posts render708, so the byte stream is parsed on the handler
				// thread; the image flag decides whether the view is redrawn there.
				postRender708(data3GPPTT, useCaptionTrackImage);
				break;
			// 3GPP timed text
			case 32:
				mHandler.post(new Runnable() {
								  @Override
								  public void run() {
									  mCaptionRendererFor3GPP.setData(data3GPPTT);
									  mCaptionRendererFor3GPP.invalidate();
								  }
							  }
				);
				// Marks that 3GPP timed text has been seen; the flag is public and is never
				// cleared here.
				if (!isUse3GPPTT) {
					isUse3GPPTT = true;
				}
				
				// The coordinates are read and passed to the listener on the caller's thread, not
				// posted, so the listener can run before the new text is drawn.
				int[] coordinates = data3GPPTT.getTextboxCoordinatesFor3GPPTT();
				if (mListener != null){
					mListener.onVideoOutputPositionChange(desiredRatioInt, coordinates);
				}
				break;
			// TTML, drawn by the timed text renderer
			case 37:
			case 5:
				if (!isUseTTML) {
					isUseTTML = true;
				}

				// When the timed text renderer reports a scale ratio of -1, the listener is called
				// with null coordinates; this check runs on the caller's thread before the data is
				// posted.
				if (mCaptionRendererFor3GPP.getScaleRatio() == -1 && mListener != null) {
					mListener.onVideoOutputPositionChange(desiredRatioInt, null);
				}

				mHandler.post(new Runnable() {
								  @Override
								  public void run() {
									  mCaptionRendererFor3GPP.setData(data3GPPTT);
									  mCaptionRendererFor3GPP.invalidate();
								  }
							  }
				);
				break;
			// WebVTT
			case 48:
				// Unlike the other types, WebVTT data is handed to its renderer on the caller's
				// thread, and only the redraw is posted.
				mCaptionRendererForWebVTT.setData(data3GPPTT);
				mHandler.post(new Runnable() {
								  @Override
								  public void run() {
									  mCaptionRendererForWebVTT.invalidate();
								  }
							  }
				);
				if (!isUseWebVTT) {
					isUseWebVTT = true;
				}

				break;
			default:
				// Any type without a case above is decoded into the TextView passed in.
				renderSubtitle(data3GPPTT, subtitle, captionPreferredLanguage);
				break;
		}
	}

	/**
	 * The preferred language is used as the charset name; if it is not a charset the exception is
	 * caught, subtitleText stays null and the view is set to null text.
	 */
	private void renderSubtitle(NexClosedCaption caption, final TextView subtitleView, String language) {
		String subtitleText;

		// With no text data the view gets an empty string, which differs from the null it gets
		// when decoding fails.
		if (caption.getTextData() == null)
			subtitleText = "";
		else {
			subtitleText = null;
			try {
				if (caption.getEncodingType() == 0)
					subtitleText = new String(caption.getTextData(), 0, caption.getTextData().length, language);
				else
					subtitleText = new String(caption.getTextData(), 0, caption.getTextData().length, language);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}

		// Copied to a final local because subtitleText is assigned more than once, and the posted
		// Runnable can capture only final or effectively final values.
		final String textToShow = subtitleText;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				subtitleView.setText(textToShow);
			}
		});
	}

	/**
	 * Captures the sample and the flag so that render708 runs later on the handler thread; the int
	 * flag becomes a boolean there and is true only for 1.
	 */
	private void postRender708(final NexClosedCaption textInfo, final int useCaptionTrackImage) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					render708(textInfo, useCaptionTrackImage == 1);
				}
			});
	}

	/**
	 * Drops the references to the 3GPP, WebVTT, 608 and 708 renderers but keeps the
	 * NexEIA708Struct and the listener; of the methods that touch a renderer, only render708
	 * checks for null, so the others need the fields set again first.
	 */
	void reset() {
		mCaptionRendererFor3GPP = null;
		mCaptionRendererForWebVTT = null;
		mCEA608Renderer = null;
		mCEA708Renderer = null;
		mCaptionRendererFor3GPP = null;
	}

	/**
	 * Blanks the renderer for the last type seen; a type with no case, including -1 and TextView
	 * subtitles, is left alone.
	 */
	void clearCaptionString() {
		switch (m_currentCaptionType) {
			case 20:
			case 21:
				mCEA608Renderer.makeBlankData();
				mCEA608Renderer.invalidate();
				break;
			case 17:
				clear708CaptionString();
				break;
			case 5:
			case 32:
			case 37:
				mCaptionRendererFor3GPP.clear();
				mCaptionRendererFor3GPP.invalidate();
				break;
			case 48:
				mCaptionRendererForWebVTT.clear();
				mCaptionRendererForWebVTT.invalidate();
				break;
		}
	}

	/**
	 * mNCaptionFontStyle picks the edge effect: 0 clears edges, 1 drop shadow, 2 raised, 3
	 * depressed and 4 uniform stroke; any other value changes nothing.
	 */
	void changeFontEdgeStyle(int captionType, CaptionSettings captionSettings) {
		switch (captionSettings.mNCaptionFontStyle) {
			case 0:
				resetFontStyle(captionType);
				break;
			case 1:
				setDropShadowStyle(captionType, captionSettings);
				break;
			case 2:
				setRaisedStyle(captionType, captionSettings);
				break;
			case 3:
				setDepressedStyle(captionType, captionSettings);
				break;
			case 4:
				setUniformStyle(captionType, captionSettings);
				break;
		}
	}

	void changeFontColorOpacity(int captionType, CaptionSettings captionSettings) {
		switch (captionType) {
			case 20:
			case 21:
				mCEA608Renderer.setFGCaptionColor(captionSettings.mFontColor, captionSettings.mCaptionTextOpacity);
				break;
			case 17:
				mCEA708Renderer.setFGCaptionColor(captionSettings.mFontColor, captionSettings.mCaptionTextOpacity);
				break;
			case 5:
			case 32:
			case 37:
				mCaptionRendererFor3GPP.setFGCaptionColor(captionSettings.mFontColor, captionSettings.mCaptionTextOpacity);
				break;
			case 48:
				mCaptionRendererForWebVTT.setFGCaptionColor(captionSettings.mFontColor, captionSettings.mCaptionTextOpacity);
				break;
		}
	}

	void setDropShadowStyle(int captionType, CaptionSettings captionSettings) {
		switch (captionType) {
			case 20:
			case 21:
				mCEA608Renderer.setShadowWithColor(true, captionSettings.mFontShadowColor, captionSettings.mFontShadowOpacity);
				break;
			case 17:
				mCEA708Renderer.setShadowWithColor(true, captionSettings.mFontShadowColor, captionSettings.mFontShadowOpacity);
				break;
			case 5:
			case 32:
			case 37:
				mCaptionRendererFor3GPP.setShadowWithColor(true, captionSettings.mFontShadowColor, captionSettings.mFontShadowOpacity);
				break;
			case 48:
				mCaptionRendererForWebVTT.setShadowWithColor(true, captionSettings.mFontShadowColor, captionSettings.mFontShadowOpacity);
				break;
		}
	}

	/**
	 * Passes the shadow colour and opacity to the raised effect; the WebVTT renderer names this
	 * method setRaisedWithColor rather than setRaiseWithColor.
	 */
	void setRaisedStyle(int captionType, CaptionSettings captionSettings) {
		switch (captionType) {
			case 20:
			case 21:
				mCEA608Renderer.setRaiseWithColor(true, captionSettings.mFontShadowColor, captionSettings.mFontShadowOpacity);
				break;
			case 17:
				mCEA708Renderer.setRaiseWithColor(true, captionSettings.mFontShadowColor, captionSettings.mFontShadowOpacity);
				break;
			case 5:
			case 32:
			case 37:
				mCaptionRendererFor3GPP.setRaiseWithColor(true, captionSettings.mFontShadowColor, captionSettings.mFontShadowOpacity);
				break;
			case 48:
				mCaptionRendererForWebVTT.setRaisedWithColor(true, captionSettings.mFontShadowColor, captionSettings.mFontShadowOpacity);
				break;
		}

	}

	/**
	 * Strokes the text in the shadow colour with 1 as the last argument; the 608 and 708 views
	 * take no opacity, while the timed text and WebVTT renderers also get mFontShadowOpacity.
	 */
	void setUniformStyle(int captionType, CaptionSettings captionSettings) {
		switch (captionType) {
			case 20:
			case 21:
				mCEA608Renderer.setCaptionStroke(captionSettings.mFontShadowColor, 1);
				break;
			case 17:
				mCEA708Renderer.setCaptionStroke(captionSettings.mFontShadowColor, 1);
				break;
			case 5:
			case 32:
			case 37:
				mCaptionRendererFor3GPP.setCaptionStroke(captionSettings.mFontShadowColor, captionSettings.mFontShadowOpacity, 1);
				break;
			case 48:
				mCaptionRendererForWebVTT.setCaptionStroke(captionSettings.mFontShadowColor, captionSettings.mFontShadowOpacity, 1);
				break;
		}
	}

	void setDepressedStyle(int captionType, CaptionSettings captionSettings) {
		switch (captionType) {
			case 20:
			case 21:
				mCEA608Renderer.setDepressedWithColor(true, captionSettings.mFontShadowColor, captionSettings.mFontShadowOpacity);
				break;
			case 17:
				mCEA708Renderer.setDepressedWithColor(true, captionSettings.mFontShadowColor, captionSettings.mFontShadowOpacity);
				break;
			case 5:
			case 32:
			case 37:
				mCaptionRendererFor3GPP.setDepressedWithColor(true, captionSettings.mFontShadowColor, captionSettings.mFontShadowOpacity);
				break;
			case 48:
				mCaptionRendererForWebVTT.setDepressedWithColor(true, captionSettings.mFontShadowColor, captionSettings.mFontShadowOpacity);
				break;
		}
	}

	/**
	 * Turns the edge effects off for the type's renderer: the 608 view clears raise, depress,
	 * shadow and stroke one by one, 708 uses a single reset call, and the other two mix flag
	 * clears with resetEdgeEffect.
	 */
	void resetFontStyle(int captionType) {
		switch (captionType) {
			case 20:
			case 21:
				mCEA608Renderer.setRaise(false);
				mCEA608Renderer.setDepressed(false);
				mCEA608Renderer.setShadow(false);
				mCEA608Renderer.setCaptionStroke(null, 0);
				break;
			case 17:
				mCEA708Renderer.resetEdgeEffect();
				break;
			case 5:
			case 32:
			case 37:
				mCaptionRendererFor3GPP.setShadow(false);
				mCaptionRendererFor3GPP.setRaise(false);
				mCaptionRendererFor3GPP.setDepressed(false);
				mCaptionRendererFor3GPP.setUniform(false);
				mCaptionRendererFor3GPP.resetEdgeEffect();
				break;
			case 48:
				mCaptionRendererForWebVTT.setShadow(false);
				mCaptionRendererForWebVTT.setRaised(false);
				mCaptionRendererForWebVTT.setDepressed(false);
				mCaptionRendererForWebVTT.resetEdgeEffect();
				break;
		}
	}

	void changeFontColorOrOpacity(int captionType, CaptionSettings captionSettings) {
		switch (captionType) {
			case 20:
			case 21:
				mCEA608Renderer.setFGCaptionColor(captionSettings.mFontColor, captionSettings.mCaptionTextOpacity);
				break;
			case 17:
				mCEA708Renderer.setFGCaptionColor(captionSettings.mFontColor, captionSettings.mCaptionTextOpacity);
				break;
			case 5:
			case 32:
			case 37:
				mCaptionRendererFor3GPP.setFGCaptionColor(captionSettings.mFontColor, captionSettings.mCaptionTextOpacity);
				break;
			case 48:
				mCaptionRendererForWebVTT.setFGCaptionColor(captionSettings.mFontColor, captionSettings.mCaptionTextOpacity);
				break;
		}
	}

	/**
	 * Each renderer has its own method name for applying the same mNCaptionFontSize value.
	 */
	void changeFontSize(int captionType, CaptionSettings captionSettings) {
		switch (captionType) {
			case 20:
			case 21:
				mCEA608Renderer.changeTextSize(captionSettings.mNCaptionFontSize);
				break;
			case 17:
				mCEA708Renderer.changeFontSize(captionSettings.mNCaptionFontSize);
				break;
			case 5:
			case 32:
			case 37:
				mCaptionRendererFor3GPP.setFontSize(captionSettings.mNCaptionFontSize);
				break;
			case 48:
				mCaptionRendererForWebVTT.setTextSize(captionSettings.mNCaptionFontSize);
				break;
		}
	}

	void changeWindowColorOrOpacity(int captionType, CaptionSettings captionSettings) {
		switch (captionType) {
			case 20:
			case 21:
				mCEA608Renderer.setWindowColor(captionSettings.mWindowColor, captionSettings.mWindowOpacity);
				break;
			case 17:
				mCEA708Renderer.setCaptionWindowColor(captionSettings.mWindowColor, captionSettings.mWindowOpacity);
				break;
			case 5:
			case 32:
			case 37:
				mCaptionRendererFor3GPP.setCaptionWindowColor(captionSettings.mWindowColor, captionSettings.mWindowOpacity);
				break;
			case 48:
				mCaptionRendererForWebVTT.setCaptionWindowColor(captionSettings.mWindowColor, captionSettings.mWindowOpacity);
				break;
		}
	}

	/**
	 * A background setting of 8 forces opacity to 0 whatever mCaptionBackGroundOpacity holds; for
	 * example, opacity 75 with setting 8 passes 0, and with setting 3 passes 75.
	 */
	void changeBackGroundColorOrOpacity(int captionType, CaptionSettings captionSettings) {
		int opacity = captionSettings.mCaptionBackGroundOpacity;
		if (captionSettings.mNCaptionBackGround == 8) {
			opacity = 0;
		}

		switch (captionType) {
			case 20:
			case 21:
				mCEA608Renderer.setBGCaptionColor(captionSettings.mBackGroundColor, opacity);
				break;
			case 17:
				mCEA708Renderer.setBGCaptionColor(captionSettings.mBackGroundColor, opacity);
				break;
			case 5:
			case 32:
			case 37:
				mCaptionRendererFor3GPP.setBGCaptionColor(captionSettings.mBackGroundColor, opacity);
				break;
			case 48:
				mCaptionRendererForWebVTT.setBGCaptionColor(captionSettings.mBackGroundColor, opacity);
				break;
		}
	}

	/**
	 * Passes the mode straight to the 608 view, so createRenderView must have run first.
	 */
	public void setCEA608RenderMode(int mode) {
		mCEA608Renderer.setMode(mode);
	}

	/**
	 * Replaces the struct that render708 fills and attaches it to the 708 view at once.
	 */
	public void resetWithEIA708CC(NexEIA708Struct eia708cc) {
		mEIA708CC = eia708cc;
		mCEA708Renderer.setEIA708CC(mEIA708CC);
	}

	public void change708Orientation(boolean isPortrait) {
		mCEA708Renderer.changeOrientation(isPortrait);
	}

	public void set708DisplayArea(int x, int y, int width, int height) {
		mCEA708Renderer.setDisplayArea(x, y, width, height);
	}

	public NexEIA708CaptionView getCEA708Renderer() {
		return mCEA708Renderer;
	}

	private void render708(NexClosedCaption textInfo,
			boolean hasCaptionTrackImage) {
		// Returns quietly if the sample, the view or the struct is null, which covers a sample
		// that was posted before reset() cleared the view.
		if (textInfo != null && mCEA708Renderer != null && mEIA708CC != null){
			byte[] buffer = textInfo.mCEA708Data;
			int currentDescriptor = textInfo.mCEA708ServiceNO;
			int len = textInfo.mCEA708Len;

			// Re-attaches the current struct to the view each time, before the bytes are parsed.
			mCEA708Renderer.setEIA708CC(mEIA708CC);

			// Redraws only when the parse succeeds and a caption track image is in use; otherwise
			// nothing is redrawn here.
			if (mEIA708CC.SetSourceByteStream(currentDescriptor, buffer, len)) {
				if ( hasCaptionTrackImage ) {
					mCEA708Renderer.invalidate();
					mCEA708Renderer.setValidateUpdate(true);
				}
			}
		}
	}

	/**
	 * Clears the 708 text, marks the view for update and redraws it; clearCaptionString calls this
	 * for type 17.
	 */
	public void clear708CaptionString(){
		mCEA708Renderer.clearCaptionString();
		mCEA708Renderer.setValidateUpdate(true);
		mCEA708Renderer.invalidate();
	}

	/**
	 * Only one listener is kept: a new call replaces the old one, and null stops callbacks because
	 * both call sites check for it.
	 */
	public void setListener(IListener listener) {
		mListener = listener;
	}

}
