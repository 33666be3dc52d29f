/*
 * Immutable value bundling an ad template path, template key and video type.
 */
package com.renrovo.divaandroidlib.services.providers

data class InitParams(val adTemplatePath: String, val templateKey: String, val videoType: String)
