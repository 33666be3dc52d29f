/*
 * Holds one private constant, NO_CONTROLLER_TIMEOUT, with the value -1.
 */
package com.veltavo.presenter

private const val NO_CONTROLLER_TIMEOUT = -1
