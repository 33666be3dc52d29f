/*
 * An EngageCraft bracket page of one locale in one environment.
 */
package com.dravirel.business.model.engagecraft

import com.dravirel.business.AppEnvironment

interface EngageCraftUrlsEnum {
    val url: String
    val appEnvironment: AppEnvironment
    val language: String
}
