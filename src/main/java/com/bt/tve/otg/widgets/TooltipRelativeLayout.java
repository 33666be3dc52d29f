/*
 * Relative layout that hosts tooltips: addTooltip creates one anchored to the target at the given
 * placement, adds it as a child of this layout and returns it so the caller can keep working with
 * it.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class TooltipRelativeLayout extends RelativeLayout {

	public TooltipRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Tooltip addTooltip(Tooltip.Placement placement, View target) {
		Tooltip tooltip = new Tooltip(getContext());
		tooltip.anchorTo(placement, target);
		this.addView(tooltip);

		return tooltip;
	}
}
