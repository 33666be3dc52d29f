/*
 * Lists supported ad sizes, each carrying width and height as a colon-separated decimal string.
 */
package com.d3.olympiclibrary.domain.entity

import androidx.annotation.Keep

@Keep
enum class AdvSize(val sizeName :String) {
    Adv_320x50("320.0:50.0"),
    Adv_300x250("300.0:250.0"),
    Adv_728x90("728.0:90.0"),
}
