/*
 * Payload-free State usable as any State<T>, since it is State<Nothing>.
 */
package com.bt.tve.otg.util

object Complete : State<Nothing>()
