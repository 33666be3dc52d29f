/*
 * TextView exposing bindable text colors given as strings, which DivaUtil converts before
 * Color.parseColor reads them. It can set either a plain color or a pressed/selected state list.
 * It also offers a lazily created property-change stream that dispose shuts down; no code here
 * emits on it.
 */
package com.renrovo.commons.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renrovo.commons.common.INotifyPropertyChanged;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.util.DivaUtil;

public class BindableTextView extends TextView implements INotifyPropertyChanged {

	private ISubject<String> propertyChanged;
	private boolean disposed;

	public BindableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BindableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BindableTextView(Context context) {
		super(context);
	}

	@Override
	public IObservable<String> onPropertyChanged() {
		if (propertyChanged == null)
			propertyChanged = new Subject<String>();
		return propertyChanged;
	}

	@Override
	public void dispose() {
		if (!disposed) {
			disposed = true;
			if (propertyChanged != null)
				propertyChanged.dispose();
			propertyChanged = null;
		}
	}

	private String textColor;

	public void setDivaTextBackground(String value) {
		textColor = value;
		// Sets one color for all states, which replaces any state list built by
		// setDivaTextSelected.
		this.setTextColor(Color.parseColor(DivaUtil.transformIntoAndroidColor(textColor)));
	}

	public String getDivaTextBackground() {
		return textColor;
	}

	private String textDefaultColor;

	public void setDivaTextDefaultBackground(String value) {
		// Only stored; setDivaTextSelected reads it for the default row, so set it first.
		textDefaultColor = value;
	}

	public String getDivaTextDefaultBackground() {
		return textDefaultColor;
	}

	private String textSelectedColor;

	public void setDivaTextSelected(String value) {
		textSelectedColor = value;
		// The first row matching the view's state wins: pressed or selected use the selected
		// color, and the empty row falls back to the default.
		ColorStateList csl = new ColorStateList(
				new int[][]{
						new int[] {android.R.attr.state_pressed},
						new int[] {android.R.attr.state_selected},
						new int[] {}
				},
				new int[] {
						Color.parseColor(DivaUtil.transformIntoAndroidColor(textSelectedColor)),
						Color.parseColor(DivaUtil.transformIntoAndroidColor(textSelectedColor)),
						Color.parseColor(DivaUtil.transformIntoAndroidColor(textDefaultColor))
				});
		this.setTextColor(csl);
	}

	public String getDivaTextSelected() {
		return textSelectedColor;
	}
}
