/*
 * Turns the query definitions into runnable queries. An expression is evaluated bottom up:
 * primitives become values, arrays lists, a function call {c, i} calls the method named c of
 * Queries (the query builders) or Predicates (the conditions and result predicates) with the
 * evaluated parameters, and a function reference {r} calls the method without parameters (which
 * gives the function it names, e.g. always or id). Parameters left out take the method's defaults.
 * A parameter of type QJsonPrimitive gets the literal itself, one of type SubexpressionIdentifier
 * the shared subexpression at the given position. Each query is exposed with Queries.makeQuery.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.queries.ExternalQuery
import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.Queries
import com.welredor.queryengine.queries.Query
import com.welredor.queryengine.queries.SubexpressionIdentifier
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier

class Interpreter<P>(propertyType: PropertyType<P>) {
    private val predicates = Predicates(propertyType)
    private val queries = Queries(propertyType, predicates)
    private var subexpressions: List<Any?> = emptyList()

    @Suppress("UNCHECKED_CAST")
    fun parse(definitions: QueryDefinitions): Map<String, ExternalQuery<P>> {
        val evaluated = mutableListOf<Any?>()
        subexpressions = evaluated
        definitions.subexpressions.forEach { evaluated.add(evaluate(it)) }
        return definitions.queries.mapValues { (id, expression) ->
            val query = evaluate(expression) as? Query<Any?, P>
                ?: throw IllegalArgumentException("Query $id is not a query: $expression")
            queries.makeQuery(query)
        }
    }

    private fun evaluate(json: QJson): Any? = when (json) {
        is QJson.QJsonPrimitive.QString -> json.value
        is QJson.QJsonPrimitive.QLong -> json.value
        is QJson.QJsonPrimitive.QDouble -> json.value
        is QJson.QJsonPrimitive.QBoolean -> json.value
        is QJson.QJsonPrimitive.QNull -> null
        is QJson.QArray -> json.value.map { evaluate(it) }
        is QJson.FunctionRef -> call(json.command, emptyList())
        is QJson.FunctionCall -> call(json.command, json.params)
    }

    private fun call(command: String, params: List<QJson>): Any? {
        for (receiver in listOf<Any>(queries, predicates)) {
            val methods = receiver.javaClass.methods.filter { !it.isBridge && !it.isSynthetic }
            methods.firstOrNull { it.name == command && it.parameterCount == params.size }?.let { method ->
                return invoke(method, receiver, params.mapIndexed { i, p -> argument(p, method.parameterTypes[i]) })
            }
            // Kotlin's defaults: the static NAME$default(receiver, parameters..., mask, marker)
            receiver.javaClass.declaredMethods
                .firstOrNull { it.name == "$command\$default" && Modifier.isStatic(it.modifiers) && it.parameterCount - 3 >= params.size }
                ?.let { method ->
                    val types = method.parameterTypes
                    val count = types.size - 3
                    var mask = 0
                    val args = (0 until count).map { i ->
                        if (i < params.size) {
                            argument(params[i], types[i + 1])
                        } else {
                            mask = mask or (1 shl i)
                            zeroOf(types[i + 1])
                        }
                    }
                    method.isAccessible = true
                    return invoke(method, null, listOf(receiver) + args + listOf(mask, null))
                }
        }
        throw IllegalArgumentException("Unknown command $command with ${params.size} parameters")
    }

    private fun invoke(method: Method, receiver: Any?, args: List<Any?>): Any? =
        try {
            method.invoke(receiver, *args.toTypedArray())
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

    private fun argument(json: QJson, type: Class<*>): Any? = when {
        type == QJson.QJsonPrimitive::class.java -> json
        type == SubexpressionIdentifier::class.java -> {
            val index = (evaluate(json) as Number).toInt()
            SubexpressionIdentifier(subexpressions[index] ?: error("Subexpression $index is not defined"), index)
        }
        else -> coerce(evaluate(json), type)
    }

    private fun coerce(value: Any?, type: Class<*>): Any? = when {
        value !is Number && value !is List<*> -> value
        type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> (value as Number).toInt()
        type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> (value as Number).toLong()
        type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> (value as Number).toDouble()
        type == Set::class.java -> (value as List<*>).toSet()
        else -> value
    }

    private fun zeroOf(type: Class<*>): Any? = when (type) {
        Int::class.javaPrimitiveType -> 0
        Long::class.javaPrimitiveType -> 0L
        Double::class.javaPrimitiveType -> 0.0
        Float::class.javaPrimitiveType -> 0f
        Boolean::class.javaPrimitiveType -> false
        else -> null
    }
}
