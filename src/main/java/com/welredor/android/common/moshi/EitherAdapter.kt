/*
 * Reads and writes an arrow Either by trying the right-side adapter first and then the left-side
 * one on the same JSON value. Writing simply delegates to whichever side is present.
 */
package com.welredor.android.common.moshi

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class EitherAdapter<L, R>(
    private val leftAdapter: JsonAdapter<L>,
    private val rightAdapter: JsonAdapter<R>,
) :
    JsonAdapter<Either<L, R>>() {

    override fun fromJson(reader: JsonReader): Either<L, R> {
        // The value is read once into a plain tree, so both adapters can try to decode it without
        // reading the stream again.
        val jsonValue = reader.readJsonValue()
        val right = Either.catch {
            rightAdapter.fromJsonValue(jsonValue)
        }

        // Right wins whenever it parses: if both sides accept a JSON string, the result is always
        // Right.
        return when (right) {
            is Either.Right -> requireNotNull(right.value) { "Right value is null" }.right()
            is Either.Left -> {
                val left = Either.catch {
                    leftAdapter.fromJsonValue(jsonValue)
                }
                when (left) {
                    is Either.Right -> requireNotNull(left.value) { "Left value is null" }.left()
                    is Either.Left -> throw IllegalArgumentException(
                        """
                                        |Unable to parse either: 
                                        |Right - ${right.value.localizedMessage}, 
                                        |Left - ${left.value.localizedMessage}
                        """.trimMargin()
                    )
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Either<L, R>?) {
        when (value) {
            is Either.Left -> leftAdapter.toJson(writer, value.value)
            is Either.Right -> rightAdapter.toJson(writer, value.value)
            null -> writer.nullValue()
        }
    }
}
