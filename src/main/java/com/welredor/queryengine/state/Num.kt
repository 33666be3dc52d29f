/*
 * Numbers backed either by a Long integer or by a Double, comparable and combinable across both
 * kinds, where mixing the two promotes to Double.
 */
package com.welredor.queryengine.state

sealed interface Num : Comparable<Num> {
  fun toFloat(): NFloat
  val number: kotlin.Number

  data class NInt(override val number: kotlin.Long) : Num {
    override fun toFloat(): NFloat = NFloat(number.toDouble())
    /**
     * Against a float, the integer is widened to Double first, so NInt(2) sorts below NFloat(2.5).
     */
    override fun compareTo(other: Num): Int {
      return when (other) {
        is Num.NFloat -> compareValues(number.toDouble(), other.number)
        is Num.NInt -> compareValues(number, other.number)
      }
    }
  }
  data class NFloat(override val number: kotlin.Double) : Num {
    override fun toFloat(): NFloat = this
    override fun compareTo(other: Num): Int {
      return when (other) {
        is Num.NFloat -> compareValues(number, other.number)
        is Num.NInt -> compareValues(number, other.number.toDouble())
      }
    }
  }

  /**
   * Two NInts stay integral under Long arithmetic, which wraps on overflow. Any NFloat makes the
   * result a Double, for example NInt(1) plus NFloat(0.5) gives NFloat(1.5). times follows the
   * same rule.
   */
  operator fun plus(that: Num): Num {
    return when {
      this is NInt && that is NInt -> NInt(this.number + that.number)
      else -> NFloat(this.number.toDouble() + that.number.toDouble())
    }
  }

  operator fun times(that: Num): Num {
    return when {
      this is NInt && that is NInt -> NInt(this.number * that.number)
      else -> NFloat(this.number.toDouble() * that.number.toDouble())
    }
  }
}
