/*
 * Custom LinearLayout that exposes bindable properties. A property-change stream reports "Width"
 * and "Height" when the view is resized, and a click command runs on tap. It also offers position
 * and size setters and backgrounds given as color strings, which DivaUtil converts before
 * Color.parseColor reads them. dispose ends all change notifications, and the pressed or selected
 * background needs the default color to be set first.
 */
package com.renrovo.commons.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.INotifyPropertyChanged;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.util.DivaUtil;

public class BindableLinearLayout extends LinearLayout
		implements INotifyPropertyChanged, View.OnClickListener {

	/**
	 * Created only when onPropertyChanged is first called, so until a binding asks for it
	 * onSizeChanged has nothing to emit to.
	 */
	private ISubject<String> propertyChanged;
	private boolean disposed;

	@TargetApi(11)
	public BindableLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	public BindableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BindableLinearLayout(Context context) {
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
		// The flag makes repeated calls no-ops; a subject requested after disposal is created
		// again, but onSizeChanged never feeds it.
		if (!disposed) {
			disposed = true;
			if (propertyChanged != null)
				propertyChanged.dispose();
			propertyChanged = null;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only the axes that changed are reported, so a resize from 100x50 to 120x50 emits "Width"
		// alone.
		if (!disposed)
			if (propertyChanged != null) {
				if (w != oldw)
					propertyChanged.onNext("Width");
				if (h != oldh)
					propertyChanged.onNext("Height");
			}
	}

	@Override
	public void onClick(View v) {
		// The command always receives null as its parameter, because a click on the layout carries
		// no item.
		if (this.onClick.canExecute(null))
			this.onClick.execute(null);
	}

	private ICommand onClick = ICommand.empty;

	public ICommand getClick() {
		return this.onClick;
	}

	/**
	 * A null command removes the listener, so the view stops handling clicks, and getClick then
	 * returns ICommand.empty rather than null.
	 */
	public void setClick(ICommand value) {
		if (value == null) {
			this.onClick = ICommand.empty;
			setOnClickListener(null);
		} else {
			setOnClickListener(this);
			this.onClick = value;
		}
	}
	
	/**
	 * Last value passed to setPositionX; getPositionX returns this instead of the live getX, so a
	 * move made by other means is not reflected.
	 */
	private int x;
	public void setPositionX(int value) {
		if (value != getX()) {
			x = value;
			setX(x);
		}
	}
	
	public int getPositionX() {
		return x;
	}

	public void setWidth(int value) {
		// Needs existing layout params, meaning the view is already inside a parent, and compares
		// with the current laid-out width, so requesting that same width does nothing.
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
	
	private String backgroundColor;
	
	public void setDivaBackground(String value){
		backgroundColor = value;
		setBackgroundColor(Color.parseColor(DivaUtil.transformIntoAndroidColor(backgroundColor)));
	}
	
	public String getDivaBackground(){
		return backgroundColor;
	}
	
	private String defaultColor;

    public void setDivaDefaultColor(String value){
        defaultColor = value;
        // Besides recording the color, this paints it as a plain background, which replaces any
        // state list built by setDivaBackgroundSelected.
        setBackgroundColor(Color.parseColor(DivaUtil.transformIntoAndroidColor(defaultColor)));
    }

    public String getDivaDefaultColor(){
        return defaultColor;
    }

	private String selectedColor;

	public void setDivaBackgroundSelected(String value) {
		selectedColor = value;
		// StateListDrawable uses the first entry whose states match, so pressed and selected come
		// before the empty catch-all; defaultColor is read now, so setDivaDefaultColor must be
		// called earlier.
		StateListDrawable states = new StateListDrawable();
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
}
