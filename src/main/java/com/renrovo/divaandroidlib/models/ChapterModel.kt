/*
 * Models one chapter as a time range from timeCodeIn to timeCodeOut, built from a play-by-play
 * chapter event or from explicit values. Both constructors derive timeCodeOut as timeCodeIn plus
 * duration. The default field values stay in place when the event constructor rejects its input.
 * contains tests a date against that range, and with copies the chapter to a new start.
 */
package com.renrovo.divaandroidlib.models

import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyChp
import java.util.Date

class ChapterModel {

    var timeCodeIn=Date(19700101000000000L)
    var timeCodeOut=Date(19700101000000000L)
    var title=""
    var id=""
    var duration=0.toLong()
    var isLive=false
    var relativeTimeCodeIn=0.toLong()

    /**
     * Fields are set only when the body is a PlayByPlayBodyChp whose title is non-blank after
     * trimming; the untrimmed title is stored.
     */
    constructor(play:PlayByPlay?, timeCodeIn: Date, duration: Long, isLive: Boolean = false, relativeTimeCodeIn: Long) {
        val playBoby = play?.body as? PlayByPlayBodyChp
        val playBobyString=playBoby?.title
        val trimedBobyString=playBobyString?.trim()
        val currentTitle=trimedBobyString?.length?.takeIf { it>0 }?.let {      trimedBobyString}

        if(playBobyString!=null&&currentTitle!=null){
            id = play?.id ?:""
            this.title=playBobyString
            this.timeCodeIn=timeCodeIn
            this.duration=duration
            this.isLive=isLive
            this.timeCodeOut= Date(this.timeCodeIn.time+this.duration)
            this.relativeTimeCodeIn=relativeTimeCodeIn
        }
    }

    constructor(id:String,title:String,timeCodeIn: Date, duration: Long, isLive: Boolean = false, relativeTimeCodeIn: Long) {

            this.id=id

            this.timeCodeIn=timeCodeIn
            this.duration=duration
            this.title=title
            this.isLive=isLive
            this.timeCodeOut= Date(this.timeCodeIn.time+this.duration)
            this.relativeTimeCodeIn=relativeTimeCodeIn

    }

    fun contains(date: Date):Boolean{
        // Both ends are inclusive: start 1000 and duration 500 give an end of 1500, and 1500
        // counts as contained.
        return date.time>=timeCodeIn.time&&date.time<=timeCodeOut.time
    }
    /**
     * Duration is kept, so timeCodeOut moves with the new start.
     */
    fun with(timeCode:Date): ChapterModel {
        return ChapterModel(id,title,timeCode,duration,isLive,relativeTimeCodeIn)
    }
}
