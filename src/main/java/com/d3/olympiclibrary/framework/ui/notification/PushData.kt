/*
 * Common serializable base type that getPushData results are returned as.
 */
package com.d3.olympiclibrary.framework.ui.notification

import java.io.Serializable

open class PushData : Serializable
