/*
 * Marks each instance with setIsScalableImageView(true) right after the parent constructor, so
 * both constructors end in the same state.
 */
package com.renrovo.commons.ui;

import android.content.Context;
import android.util.AttributeSet;

public class ScalableImageView extends BindableImageView {
	public ScalableImageView(Context context,AttributeSet set) {
		super(context,set);
		this.setIsScalableImageView(true);
	}
	public ScalableImageView(Context context,AttributeSet set,int i) {
		super(context,set,i);
		this.setIsScalableImageView(true);
	}
}
