/*
 * Checks a bare value, rather than a property path, for equality with a JSON primitive, converting
 * it to the primitive's type first.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.interpreter.QJson

class PrimitiveEquals(
    private val primitive: QJson.QJsonPrimitive,
    private val predicates: Predicates<*>
) : (Any?) -> Boolean {

    override operator fun invoke(parameter: Any?): Boolean {
        // The when covers every primitive subtype without an else, so a new subtype needs a branch
        // here; QLong compares as Double, so a value read as 5.0 equals QLong 5.
        return when (primitive) {
            is QJson.QJsonPrimitive.QString -> with(predicates) { parameter.asStringOrNull() } == primitive.value
            is QJson.QJsonPrimitive.QDouble -> with(predicates) { parameter.asDoubleOrNull() } == primitive.value
            is QJson.QJsonPrimitive.QLong -> with(predicates) { parameter.asDoubleOrNull() } == primitive.value.toDouble()
            is QJson.QJsonPrimitive.QBoolean -> with(predicates) { parameter.asBooleanOrNull() } == primitive.value
            is QJson.QJsonPrimitive.QNull -> parameter == null
        }
    }

}
