/*
 * The picker of a standings screen (e.g. its groups): a row of items, the selected one marked.
 */
package com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui

import android.content.Context
import android.util.AttributeSet

class ScoreCenterSimplePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScoreCenterLinkedPicker(context, attrs, defStyleAttr)
