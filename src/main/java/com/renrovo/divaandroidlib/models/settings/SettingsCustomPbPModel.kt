/*
 * Stores parameters by name, lowercased with the default locale, so getParam finds a name written
 * in any letter case.
 */
package com.renrovo.divaandroidlib.models.settings

import java.util.Locale

class SettingsCustomPbPModel {
    private val params: HashMap<String, SettingsParameterModel> = hashMapOf()

    /**
     * Models without a name are dropped; a second model with the same lowercased name replaces the
     * first.
     */
    fun addParam(model: SettingsParameterModel?) {
        if (model == null || model.name == null) {
            return
        }
        params[model.name.lowercase(Locale.getDefault())] = model
    }

    fun getParam(name: String?): SettingsParameterModel? {
        if (name == null) {
            return null
        }
        return params[name.lowercase(Locale.getDefault())]
    }

    fun getParamsSize(): Int {
        return params.size
    }
}
