/*
 * Data class holding one nullable, mutable SettingsParameterModel, which defaults to null.
 */
package com.renrovo.divaandroidlib.models.settings

data class SettingsTranslationModel(
        var vocabularySource: SettingsParameterModel? = null) {

}
