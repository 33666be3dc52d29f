/*
 * A name and value pair whose equality and hash code are both built from name and value.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsParameterModel(name: String, val value: String)
{
    var name: String = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object of the exact same runtime class can match, and null never does.
        if (other == null || javaClass != other.javaClass) return false

        other as SettingsParameterModel?

        if (name != other.name) return false
        return value == other.value

    }

    override fun hashCode(): Int {
        // Combines the name hash and then the value hash with the multiplier 31.
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
