/*
 * A Button that forwards each click to a bound ICommand with a null parameter, and only when
 * canExecute allows it. A null command is stored as the empty command, so the click handler never
 * checks for null.
 */
package com.renrovo.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.renrovo.commons.binding.interfaces.ICommand;

public class BindableButton extends Button implements View.OnClickListener { 

	private ICommand onClick = ICommand.empty;

	public BindableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}
	
	public BindableButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnClickListener(this);
	}
	
	public ICommand getClick() {
		return onClick;
	}

	public void setClick(ICommand value) {
		if (value==null){
			this.onClick = ICommand.empty;
		}
		else
			this.onClick = value;
	}

	@Override
	public void onClick(View v) {
		if (onClick.canExecute(null))
			onClick.execute(null);
	}
}
