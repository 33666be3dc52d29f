/*
 * Interface pairing a getView accessor with a display(boolean) call.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo;

import android.view.View;

public interface Displayable {
	View getView();
	void display(boolean visible);
}
