/*
 * Groups one page of videos with its page number and an optional tag; the three-argument
 * constructor stores its showId argument as the tag.
 */
package com.veltavo.sonicclient.model

class SVideoList {

    var videos: List<SVideo>? = null
    var page: Int = 0
    var tag: String? = null

    constructor() {}

    constructor(videos: List<SVideo>, page: Int) {
        this.videos = videos
        this.page = page
        this.tag = null
    }

    constructor(videos: List<SVideo>, page: Int, showId: String) {
        this.videos = videos
        this.page = page
        this.tag = showId
    }
}
