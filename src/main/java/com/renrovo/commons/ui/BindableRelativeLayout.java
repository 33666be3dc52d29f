/*
 * Custom RelativeLayout exposing bindable properties for a binding layer. A lazily created change
 * stream reports "Width" and "Height" on resize until dispose, and an optional click command also
 * switches clickability. Size setters adjust the layout params, and color strings converted by
 * DivaUtil set either a plain background or a state list. The state list uses a default color that
 * must be stored beforehand.
 */
package com.renrovo.commons.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.INotifyPropertyChanged;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.util.DivaUtil;

public class BindableRelativeLayout extends RelativeLayout 
implements INotifyPropertyChanged, View.OnClickListener
{
	private ICommand onClick = ICommand.empty;
	private ISubject<String> propertyChanged;
	private boolean disposed;
	
	public BindableRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public BindableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BindableRelativeLayout(Context context) {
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
		// Repeated calls do nothing; after disposal onSizeChanged no longer emits, even if a new
		// subject is requested.
		if (!disposed) {
			disposed = true;
			if (propertyChanged != null)
				propertyChanged.dispose();
			propertyChanged = null;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		if (!disposed)
			if (propertyChanged != null) {
				// Each axis is reported only when it changed, so a resize from 200x80 to 200x90
				// emits "Height" alone.
				if (w != oldw)
					propertyChanged.onNext("Width");
				if (h != oldh)
					propertyChanged.onNext("Height");
			}
	}
	
	public void setWidth(int value) {
		// Needs layout params from a parent and skips the update when the value equals the current
		// laid-out width.
		if (value != getWidth()) {
			ViewGroup.LayoutParams parMant = this.getLayoutParams();
			parMant.width = value;
			this.setLayoutParams(parMant);
		}
	}
	
	public void setHeight(int value) {
		if (value != getHeight()) {
			ViewGroup.LayoutParams parMant = this.getLayoutParams();
			parMant.height = value;
			this.setLayoutParams(parMant);
		}
	}
	
	public boolean getSelectedItem() {
		return true;
	}
	
	public void setSelectedItem(boolean value) {
		// Toggling the selected state switches the state-list background between the selected
		// color and the default entry.
		this.setSelected(value); 
	}
	
	private String backgroundColor;
	
	public void setDivaBackground(String value) {
		backgroundColor = value;
		this.setBackgroundColor(Color.parseColor(DivaUtil.transformIntoAndroidColor(backgroundColor)));
	}
	
	public String getDivaBackground() {
		return backgroundColor;
	}
	
	private String defaultColor;

	public void setDivaDefaultColor(String value){
		// Only stored; nothing is painted until setDivaBackgroundSelected reads it as the fallback
		// color, so it must be set before that call.
		defaultColor = value;
	}

	public String getDivaDefaultColor(){
		return defaultColor;
	}

	private String selectedColor;
	
	public void setDivaBackgroundSelected(String value) {
		selectedColor = value;
		StateListDrawable states = new StateListDrawable();
		// The first matching entry wins, so pressed and selected precede the empty catch-all entry
		// for the default color.
		states.addState(new int[] { android.R.attr.state_pressed },
				new ColorDrawable(Color.parseColor(DivaUtil.transformIntoAndroidColor(value))));
		states.addState(new int[] { android.R.attr.state_selected },
				new ColorDrawable(Color.parseColor(DivaUtil.transformIntoAndroidColor(value))));
		states.addState(new int[] {},
				new ColorDrawable(Color.parseColor(DivaUtil.transformIntoAndroidColor(defaultColor))));

		this.setBackground(states);
    }
	
	public String getDivaBackgroundSelected() {
		return selectedColor;
	}

	public ICommand getClick() {
		return this.onClick;
	}

	public void setClick(ICommand value) {
		// A null command also makes the view non-clickable, so getClick returns ICommand.empty
		// rather than null.
		if (value == null) {
			setClickable(false);
			setOnClickListener(null);
			this.onClick = ICommand.empty;
		} else {
			setClickable(true);
			setOnClickListener(this);
			this.onClick = value;
		}
	}

	@Override
	public void onClick(View v) {
		// No item applies to a layout click, so the command gets null as its parameter.
		if (this.onClick.canExecute(null))
			this.onClick.execute(null);
	}
}
