/*
 * The negation of an equality test: true when the value, converted by the primitive's type,
 * differs from the primitive.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QJson

class PrimitiveNotEquals(
    private val primitive: QJson.QJsonPrimitive,
    private val predicates: Predicates<*>
) : (Any?) -> Boolean {
    override operator fun invoke(p1: Any?): Boolean {
        // If a converter returns null, the comparison is true, so such values count as not equal;
        // QNull instead tests the raw value against null.
        return when (primitive) {
            is QJson.QJsonPrimitive.QString -> with(predicates) { p1.asStringOrNull() } != primitive.value
            is QJson.QJsonPrimitive.QDouble -> with(predicates) { p1.asDoubleOrNull() } != primitive.value
            is QJson.QJsonPrimitive.QLong -> with(predicates) { p1.asDoubleOrNull() } != primitive.value.toDouble()
            is QJson.QJsonPrimitive.QBoolean -> with(predicates) { p1.asBooleanOrNull() } != primitive.value
            is QJson.QJsonPrimitive.QNull -> p1 != null
        }
    }
}
