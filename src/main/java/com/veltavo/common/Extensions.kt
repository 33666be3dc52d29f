/*
 * Declares an empty singleton object that holds no members or behavior.
 */
package com.veltavo.common

object Extensions
