/*
 * Holds the three values PushSentinelParser reads from keys p, s and g.
 */
package com.renrovo.divaandroidlib.services.PushEngine

class PushSentinel(val p:Int, val s:Int, val g:String)
