/*
 * Pairs a possibly null list of channels with an integer page number.
 */
package com.veltavo.sonicclient.model

class SChannelList(var channels: List<SChannel>?, var page: Int)
