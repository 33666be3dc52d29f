/*
 * Declares a Row implementation with no state or members of its own.
 */
package com.d3.olympiclibrary.framework.ui.notification

import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

internal class RowDeeplink : Row
