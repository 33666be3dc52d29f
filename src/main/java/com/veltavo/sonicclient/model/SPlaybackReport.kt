/*
 * Declares an empty class with no fields or members.
 */
package com.veltavo.sonicclient.model

class SPlaybackReport
