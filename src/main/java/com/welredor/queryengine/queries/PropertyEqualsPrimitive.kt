/*
 * Checks whether the value at propertyPath equals a JSON primitive, choosing the conversion by the
 * primitive's type.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.interpreter.QJson

class PropertyEqualsPrimitive(
    private val propertyPath: List<String>,
    private val primitive: QJson.QJsonPrimitive,
    private val predicates: Predicates<*>
) : (PropertyObject<*>?) -> Boolean {
    override operator fun invoke(p1: PropertyObject<*>?): Boolean {
        // A null object gives false, even for a QNull primitive.
        if (p1 == null) return false
        val property = p1.getProperty(propertyPath)
        // A missing property is not rejected first, so QNull matches it, and the other branches
        // compare whatever the converters return for it.
        return when (primitive) {
            is QJson.QJsonPrimitive.QString -> with(predicates) { property.asStringOrNull() } == primitive.value
            is QJson.QJsonPrimitive.QDouble -> with(predicates) { property.asDoubleOrNull() } == primitive.value
            is QJson.QJsonPrimitive.QLong -> with(predicates) { property.asDoubleOrNull() } == primitive.value.toDouble()
            is QJson.QJsonPrimitive.QBoolean -> with(predicates) { property.asBooleanOrNull() } == primitive.value
            is QJson.QJsonPrimitive.QNull -> property == null
            else -> throw IllegalArgumentException("invalid property type when comparing properties [$primitive]")
        }
    }
}
