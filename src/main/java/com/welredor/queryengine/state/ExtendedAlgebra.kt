/*
 * Wraps a value that may also be absent (Null) or a failure carrying a message (Error), with
 * mapping, pairwise combining and two orderings. map2 delegates to flatMap2, and the two
 * comparators differ only in where Null and Error fall relative to values.
 */
package com.welredor.queryengine.state

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
sealed interface ExtendedAlgebra<out A> {
  object Null : ExtendedAlgebra<Nothing>
  data class Value<out A>(val v: A) : ExtendedAlgebra<A>
  data class Error(val error: String) : ExtendedAlgebra<Nothing>

  /**
   * Only Value is transformed. Error and Null carry no A, so they pass through unchanged as
   * ExtendedAlgebra<B>.
   */
  fun <B> map(f: (A) -> B): ExtendedAlgebra<B> {
    return when (val fa: ExtendedAlgebra<A> = this) {
      is ExtendedAlgebra.Value ->
        Value(f(fa.v))
      is ExtendedAlgebra.Error ->
        fa
      ExtendedAlgebra.Null -> 
        Null
    }
  }

  /**
   * Null and Error both give null, so a null result cannot tell them apart.
   */
  fun value(): A? = when (val fa = this) {
    is ExtendedAlgebra.Value ->
      fa.v
    else ->
      null
  }

  companion object {
    // Null sorts last, errors sort before values.
    fun compareNullsHigh(a: ExtendedAlgebra<Any?>, b: ExtendedAlgebra<Any?>): Int {
      if (a == Null && b == Null) return 0
      if (a == Null) return 1
      if (b == Null) return -1
      // Two errors are ordered by their message strings.
      if (a is Error && b is Error) return compareValues((a as Error).error, (b as Error).error)
      if (a is Error) return -1
      if (b is Error) return 1
      // The unchecked casts mean values that are not mutually Comparable fail at runtime in
      // compareTo.
      if (a is Value<*> && b is Value<*>) return compareValues(
        (a as Value<*>).v as Comparable<Any?>, (b as Value<*>).v as Comparable<Any?>
      )

      return 0
    }
    // Null sorts first, errors sort after values.
    fun compareNullsLow(a: ExtendedAlgebra<Any?>, b: ExtendedAlgebra<Any?>): Int {
      if (a == Null && b == Null) return 0
      if (a == Null) return -1
      if (b == Null) return 1
      if (a is Error && b is Error) return compareValues((a as Error).error, (b as Error).error)
      if (a is Error) return 1
      if (b is Error) return -1
      if (a is Value<*> && b is Value<*>) return compareValues(
        (a as Value<*>).v as Comparable<Any?>, (b as Value<*>).v as Comparable<Any?>
      )

      return 0
    }
    fun <A> create(a: A?): ExtendedAlgebra<A> =
      if (a == null) Null
      else Value(a)

    /**
     * With Delta, two errors keep a if its message is larger and give Null if smaller; a Null b
     * keeps a, and a Null a gives Null. In every other case, two Values go through f, and a Value
     * beats Null. Two Errors give the larger message, an Error a wins, and any remaining pair
     * returns b. Example: under Delta, Error("b") against Error("a") returns a, while the swapped
     * pair returns Null.
     */
    fun <A> flatMap2(
      c: Combination,
      a: ExtendedAlgebra<A>,
      b: ExtendedAlgebra<A>,
      f: (A, A) -> ExtendedAlgebra<A>
    ): ExtendedAlgebra<A> =
      if (c == Combination.Delta && a is Error && b is Error && a.error > b.error) a
      else if (c == Combination.Delta && a is Error && b is Error && a.error < b.error) Null
      else if (c == Combination.Delta && b is Null) a
      else if (c == Combination.Delta && a is Null) Null
      else if (a is Value<A> && b is Value<A>) f(a.v, b.v)
      else if (a is Value<A> && b is Null) a
      else if (a is Error && b is Error) Error(maxOf(a.error, b.error))
      else if (a is Error && b !is Error) a
      else b

    fun <A> map2(c: Combination, a: ExtendedAlgebra<A>, b: ExtendedAlgebra<A>, f: (A, A) -> A): ExtendedAlgebra<A> =
      flatMap2(c, a, b) { _a, _b -> Value(f(_a, _b)) }

    /**
     * The default ordering puts Null first and Error after every Value.
     */
    fun <A : Comparable<A>> comparator(): Comparator<ExtendedAlgebra<A>> {
      return Comparator { a, b -> compareNullsLow(a as ExtendedAlgebra<Any?>, b as ExtendedAlgebra<Any?>) }
    }

    fun <A : Comparable<A>> nullsHighComparator(): Comparator<ExtendedAlgebra<A>> {
      return Comparator { a, b -> compareNullsHigh(a as ExtendedAlgebra<Any?>, b as ExtendedAlgebra<Any?>) }
    }
  }
}
