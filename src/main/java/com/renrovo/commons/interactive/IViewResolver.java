package com.renrovo.commons.interactive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renrovo.commons.common.ILoggable;

/**
 * Makes the view of a layout tag name, or null to leave it to the others.
 */
public interface IViewResolver extends ILoggable {
    View createView(String viewName, Context context, AttributeSet attrs);
}
