/*
 * Gives a named, Serializable, mutable list type for LocalNotification entries.
 */
package com.d3.olympiclibrary.domain.repository

import java.io.Serializable
import java.util.ArrayList

class ArrayLocalNotification: ArrayList<LocalNotification>() , Serializable
