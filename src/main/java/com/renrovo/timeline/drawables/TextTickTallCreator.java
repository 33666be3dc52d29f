/*
 * Fills an inflated timeline marker view with the marker's start game time. It colours both the
 * text and the tick image with the control bar foreground colour. The ids of the text view and the
 * image view are looked up by name through the image resolver. The view passed in is returned, so
 * the caller can render it to a bitmap.
 */
package com.renrovo.timeline.drawables;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrovo.data.ImageResolver;
import com.renrovo.timeline.models.TimelineMarker;
import com.renrovo.util.DivaUtil;

import androidx.core.graphics.drawable.DrawableCompat;

public class TextTickTallCreator implements IViewRendererFromTimelineMarker {
	private ImageResolver imageResolver;
	private String controlbarTimelineFg;
	public TextTickTallCreator(ImageResolver imageResolver, String controlbarTimelineFg) {
		this.imageResolver = imageResolver;
		this.controlbarTimelineFg = controlbarTimelineFg;
	}

	@Override
	public View createView(View _view, TimelineMarker marker) {

		// find the container of view_textTickTall
		int viewTextTick = imageResolver.findImages("textTickTall", false);

		TextView textClock = (TextView)_view.findViewById(viewTextTick);
		// An empty start time sets empty text; any other value is shown as it is.
		if (!marker.getStartGameTime().equals("")) {
			textClock.setText(marker.getStartGameTime());
		} else {
			textClock.setText("");
		}
		// The stored colour string is converted to Android's colour format first; Color.parseColor
		// throws IllegalArgumentException if the result cannot be parsed.
		textClock.setTextColor(Color.parseColor(DivaUtil.transformIntoAndroidColor(controlbarTimelineFg)));

		int imageResourceId = imageResolver.findImages("tickTallResourceId", false);
		ImageView tick = (ImageView)_view.findViewById(imageResourceId);
		Drawable unwrappedDrawable = tick.getDrawable();
		// wrap and tint the tick drawable with the foreground colour
		final Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
		// mutate() keeps the tint from spreading to other drawables that share the same constant
		// state.
		wrappedDrawable.mutate();
		DrawableCompat.setTint(wrappedDrawable, Color.parseColor(DivaUtil.transformIntoAndroidColor(controlbarTimelineFg)));

		return _view;
	}

}
