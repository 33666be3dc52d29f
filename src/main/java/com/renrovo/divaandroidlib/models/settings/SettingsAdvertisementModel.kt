/*
 * Holds a mutable, nullable ad template path and a back-button flag.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsAdvertisementModel(var adTemplatePath: String?,
                                 var isBackButton: Boolean)
