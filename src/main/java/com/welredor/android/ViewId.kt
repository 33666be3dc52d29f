package com.welredor.android

import kotlin.jvm.JvmInline

/**
 * Better used to distinguish the viewId from other string values
 *
 * @suppress
 */
@JvmInline
value class ViewId(val value: String)
