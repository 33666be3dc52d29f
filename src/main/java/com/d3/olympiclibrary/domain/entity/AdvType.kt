/*
 * Pairs each ad slot with a type string and a fixed size; phone and tablet banners share a type
 * and differ only in size.
 */
package com.d3.olympiclibrary.domain.entity

import androidx.annotation.Keep

@Keep
enum class AdvType(val type: String, val size: AdvSize) {
    Adv_Banner(type = "banner", size = AdvSize.Adv_320x50),
    Adv_Banner_Tablet(type = "banner", size = AdvSize.Adv_728x90),
    Adv_Banner_Sponsorship(type = "banner_sponsorship", size = AdvSize.Adv_320x50),
    Adv_Banner_Sponsorship_Tablet(type = "banner_sponsorship", size = AdvSize.Adv_728x90),
    Adv_Mpu(type = "mpu", size = AdvSize.Adv_300x250)
}
