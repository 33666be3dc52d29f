/*
 * Builds the predicate and aggregate closures that evaluate queries against event and property
 * data, whose concrete type P is reached only through the supplied PropertyType. Each factory
 * method takes fixed arguments, such as a property path, a literal or a number, and returns a
 * lambda. That lambda resolves the path with resolveProperty, converts the value it finds through
 * the as...OrNull helpers, and then compares it. A missing or wrongly typed value therefore
 * becomes null and usually yields false. Methods with a trailing underscore take a PropertyObject
 * instead of a raw P, and andList, orList and not combine these lambdas into larger expressions.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.interpreter.QJson.QJsonPrimitive
import io.ktor.util.encodeBase64
import io.ktor.util.sha1

/**
 * Holds no mutable state, since every factory result is a closure over its arguments plus
 * propertyType, so one instance can build many predicates. The suppression covers the many casts
 * of Any to P, which the runtime does not check because P is erased.
 */
@Suppress("UNCHECKED_CAST")
class Predicates<P>(val propertyType: PropertyType<P>) {

    val notBooleanId: (Boolean) -> Boolean = { !it }

    /**
     * Path of the event timestamp used by the time predicates that take no explicit path;
     * eventTimeOf resolves it against the whole event.
     */
    val eventTimePath = listOf("time")

    /**
     * Both sides are compared as Long, so a fractional time1 such as 10.9 is truncated to 10
     * first. An event without a readable time never matches.
     */
    fun timeEqual(time1: Number): (P?) -> Boolean = { value ->
        eventTimeOf(value)?.let { it == time1.toLong() } ?: false
    }

    fun timeEqual_(path1: List<String>, time1: Number): (P?) -> Boolean = { value ->
        eventTimeAt(path1, value)?.let { it == time1.toLong() } ?: false
    }

    /**
     * A missing time yields false here too, so this is not the negation of timeEqual: an event
     * with no time fails both.
     */
    fun timeNotEqual(time1: Number): (P?) -> Boolean = { value ->
        eventTimeOf(value)?.let { it != time1.toLong() } ?: false
    }

    fun timeNotEqual_(path1: List<String>, time1: Number): (P?) -> Boolean = { value ->
        eventTimeAt(path1, value)?.let { it != time1.toLong() } ?: false
    }

    /**
     * Inclusive on both ends: with x = 10 and y = 20, the values 10 and 20 pass and 21 fails. If x
     * exceeds y, nothing passes.
     */
    fun <T : Comparable<T>> timeRange(x: T, y: T): (T) -> Boolean = { value ->
        value >= x && value <= y
    }

    /**
     * A new range closure is built on each evaluation, and a missing event time gives false.
     */
    fun timeBetween(x: Number, y: Number): (P?) -> Boolean = { value ->
        val event = eventTimeOf(value)
        event?.let { timeRange(x.toLong(), y.toLong()).invoke(it) } ?: false
    }

    fun timeGreater(time1: Number): (P?) -> Boolean = { a ->
        val b = eventTimeOf(a)
        b?.let { it > time1.toLong() } ?: false
    }

    fun timeGreaterEqual(time1: Number): (P?) -> Boolean = { a ->
        val b = eventTimeOf(a)
        val t = time1.toLong()
        b?.let { it >= t } ?: false
    }

    /**
     * When the time at path1 is missing, the result t <= 0 is what a time of 0 would give, so an
     * absent value acts like 0. With time1 = 0 this matches, and with time1 = 5 it does not. The
     * other path-taking variants keep the same rule, while the versions without a path return
     * false instead.
     */
    fun timeGreaterEqual_(path1: List<String>, time1: Number): (P?) -> Boolean = { a ->
        val b = eventTimeAt(path1, a)
        val t = time1.toLong()
        b?.let { it >= t } ?: (t <= 0)
    }

    /**
     * A missing time acts like 0, since t < 0 is the result of 0 > t, so time1 = -1 matches and
     * time1 = 0 does not.
     */
    fun timeGreater_(path1: List<String>, time1: Number): (P?) -> Boolean = { a ->
        val b = eventTimeAt(path1, a)
        val t = time1.toLong()
        b?.let { it > t } ?: (t < 0)
    }

    fun timeLess(time1: Number): (P?) -> Boolean = { a ->
        val b = eventTimeOf(a)
        val t = time1.toLong()
        b?.let { it < t } ?: false
    }

    fun timeLessEqual(time1: Number): (P?) -> Boolean = { a ->
        val b = eventTimeOf(a)
        val t = time1.toLong()
        b?.let { it <= t } ?: false
    }

    /**
     * A missing time acts like 0 and gives t >= 0, so time1 = 0 matches.
     */
    fun timeLessEqual_(path1: List<String>, time1: Number): (P?) -> Boolean = { a ->
        val b = eventTimeAt(path1, a)
        val t = time1.toLong()
        b?.let { it <= t } ?: (t >= 0)
    }

    /**
     * A missing time acts like 0 and gives t > 0, so time1 = 0 does not match but time1 = 1 does.
     */
    fun timeLess_(path1: List<String>, time1: Number): (P?) -> Boolean = { a ->
        val b = eventTimeAt(path1, a)
        val t = time1.toLong()
        b?.let { it < t } ?: (t > 0)
    }

    /**
     * Passing false makes evaluation stop at the first predicate that returns false.
     */
    fun <T> andList(p: List<(T) -> Boolean>): (T) -> Boolean = combinePredicates(p, false)

    fun <T> combinePredicates(p: List<(T) -> Boolean>, shortCircuit: Boolean): (T) -> Boolean = { value ->
        evaluateShortCircuit(p, shortCircuit, value)
    }

    /**
     * Passing true makes evaluation stop at the first predicate that returns true.
     */
    fun <T> orList(p: List<(T) -> Boolean>): (T) -> Boolean = combinePredicates(p, true)

    fun <T> not(p: (T) -> Boolean): (T) -> Boolean = { value ->
        !p(value)
    }

    // Identity
    fun <T> id(): (T) -> T = { a -> a }
    fun <T> always(): (T) -> Boolean = { _ -> true }

    /**
     * Returns the predicate already stored on the subexpression, so a repeated subexpression can
     * share one closure. The unchecked cast assumes that expr takes P?.
     */
    fun ref(cse: SubexpressionIdentifier): (P?) -> Boolean {
        return cse.expr as (P?) -> Boolean
    }

    /**
     * The variant of the constant picks the conversion applied to the resolved property, so a
     * property of another type converts to null and the comparison is false. A null c falls to the
     * else branch and throws IllegalArgumentException when the predicate runs, while QNull matches
     * only a missing or null property.
     */
    fun propertyEqual(p: List<String>, c: QJsonPrimitive?): (P?) -> Boolean = { v ->
        val property = v.resolveProperty(p)
        when (c) {
            is QJsonPrimitive.QString -> property.asStringOrNull() == c.value
            is QJsonPrimitive.QDouble -> property.asDoubleOrNull() == c.value
            is QJsonPrimitive.QLong -> property.asDoubleOrNull() == c.value.toDouble()
            is QJsonPrimitive.QBoolean -> property.asBooleanOrNull() == c.value
            is QJsonPrimitive.QNull -> property == null
            else -> throw IllegalArgumentException("invalid property type when comparing properties [$c]")
        }
    }

    /**
     * This is plain negation, so a missing property makes it true for every constant except QNull,
     * and a null constant still throws.
     */
    fun propertyNotEqual(p: List<String>, a: QJsonPrimitive?): (P?) -> Boolean = not(propertyEqual(p, a))

    /**
     * The matcher is chosen once, when the predicate is built, not on each evaluation. Each array
     * element is tested with it, and a property with no readable array length gives false.
     */
    fun propertyContains_(p: List<String>, a: QJsonPrimitive): (PropertyObject<P>?) -> Boolean {
        val matcher: (Any?) -> Boolean = when (a) {
            is QJsonPrimitive.QString -> { v: Any? -> v.asStringOrNull() == a.value }
            is QJsonPrimitive.QDouble -> { v: Any? -> v.asDoubleOrNull() == a.value }
            is QJsonPrimitive.QLong -> { v: Any? -> v.asDoubleOrNull() == a.value.toDouble() }
            is QJsonPrimitive.QBoolean -> { v: Any? -> v.asBooleanOrNull() == a.value }
            is QJsonPrimitive.QNull -> { v: Any? -> v == null }
        }
        return { v ->
            v.resolveProperty(p)?.arrayContains(matcher) ?: false
        }
    }

    /**
     * Matches if any array element reads as the string a. An empty array never matches, because
     * its f(null) test compares null with a.
     */
    fun propertyContainsLitRef_(p: List<String>, a: String): (PropertyObject<P>?) -> Boolean = { v ->
        v.resolveProperty(p)?.arrayContains { it.asStringOrNull() == a } ?: false
    }

    /**
     * Follows the same rules as propertyEqual, applied to a PropertyObject.
     */
    fun propertyEqual_(p: List<String>, c: QJsonPrimitive?): (PropertyObject<P>?) -> Boolean = { v ->
        val property = v.resolveProperty(p)
        when (c) {
            is QJsonPrimitive.QString -> property.asStringOrNull() == c.value
            is QJsonPrimitive.QDouble -> property.asDoubleOrNull() == c.value
            is QJsonPrimitive.QLong -> property.asDoubleOrNull() == c.value.toDouble()
            is QJsonPrimitive.QBoolean -> property.asBooleanOrNull() == c.value
            is QJsonPrimitive.QNull -> property == null
            else -> throw IllegalArgumentException("invalid property type when comparing properties [$c]")
        }
    }

    fun propertyNotEqual_(p: List<String>, a: QJsonPrimitive?): (PropertyObject<P>?) -> Boolean =
        not(propertyEqual_(p, a))
    /**
     * The callback receives the resolved raw value only when it is non-null; a missing property
     * gives false without calling f.
     */
    fun propertyValueMatches(p: List<String>, f: (Any) -> Boolean): (P?) -> Boolean = { v ->
        val property = v.resolveProperty(p)
        if (property != null) {
            f(property)
        } else {
            false
        }
    }
    /**
     * These four delegate to propertyNumericCompare with the operator fixed. The property is the
     * left operand, so propertyGreater(p, 5) matches a value of 7.
     */
    fun propertyGreater(p: List<String>, a: Number): (P?) -> Boolean = propertyNumericCompare(p, a) { x, y -> x > y }
    fun propertyLess(p: List<String>, a: Number): (P?) -> Boolean = propertyNumericCompare(p, a) { x, y -> x < y }
    fun propertyGreaterEqual(p: List<String>, a: Number): (P?) -> Boolean = propertyNumericCompare(p, a) { x, y -> x >= y }
    fun propertyLessEqual(p: List<String>, a: Number): (P?) -> Boolean = propertyNumericCompare(p, a) { x, y -> x <= y }
    fun propertyGreater_(p: List<String>, a: Number): (PropertyObject<P>?) -> Boolean = propertyNumericCompareOnObject(p, a) { x, y -> x > y }
    fun propertyLess_(p: List<String>, a: Number): (PropertyObject<P>?) -> Boolean = propertyNumericCompareOnObject(p, a) { x, y -> x < y }
    fun propertyGreaterEqual_(p: List<String>, a: Number): (PropertyObject<P>?) -> Boolean = propertyNumericCompareOnObject(p, a) { x, y -> x >= y }
    fun propertyLessEqual_(p: List<String>, a: Number): (PropertyObject<P>?) -> Boolean = propertyNumericCompareOnObject(p, a) { x, y -> x <= y }
    /**
     * The property must read as a string; any other type, or a missing property, gives false
     * without running the automaton.
     */
    fun propertyAhoCorasickSearch(p: List<String>, f: FSMIdentifier): (P?) -> Boolean = { v ->
        val property = v.resolveProperty(p)
        if (property != null) {
            val s = property.asStringOrNull()
            if (s != null) {
                ahoCorasickSearch(f, s)
            } else {
                false
            }
        } else {
            false
        }
    }
    /**
     * Follows the same rules as propertyAhoCorasickSearch, but the input is a PropertyObject.
     */
    fun propertyAhoCorasickSearch_(p: List<String>, f: FSMIdentifier): (PropertyObject<P>?) -> Boolean = { v ->
        val property = v.resolveProperty(p)

        if (property != null) {
            val s = property.asStringOrNull()

            if (s != null) {
                ahoCorasickSearch(f, s)
            } else {
                false
            }
        } else {
            false
        }
    }
    /**
     * The match ignores case, so a = "Sport" matches "Sports news"; values that are not strings
     * never match.
     */
    fun propertySubString(p: List<String>, a: String): (P?) -> Boolean = propertyValueMatches(p) { v ->
        v.asStringOrNull()?.contains(a, ignoreCase = true) ?: false
    }
    /**
     * Resolution and conversion both accept a null object directly and give false.
     */
    fun propertySubString_(p: List<String>, a: String): (PropertyObject<P>?) -> Boolean = { v ->
        v.resolveProperty(p).asStringOrNull()?.contains(a, ignoreCase = true) ?: false
    }
    /**
     * The fold starts at negative infinity, so an array with no qualifying numbers passes
     * Double.NEGATIVE_INFINITY to t.
     */
    fun <V> arrayMax(p: List<String>, innerPath: List<String>, t: (Double) -> V, pf: (PropertyObject<P>?) -> Boolean = always()): (PropertyObject<P>?) -> V =
        arrayAggregate(p, innerPath, t, pf, { x, y -> maxOf(x, y) }, Double.NEGATIVE_INFINITY)
    /**
     * Elements rejected by pf, or lacking a number at innerPath, are left out of both the sum and
     * the count, so the numbers 2, 4 and 9 give 5.0. With no numbers at all, the mean is 0.0
     * rather than NaN.
     */
    fun <V> arrayMean(p: List<String>, innerPath: List<String>, t: (Double) -> V, pf: (PropertyObject<P>?) -> Boolean = always()): (PropertyObject<P>?) -> V = { po ->
        val values = po.resolveProperty(p)?.arrayFilterObj(pf)
            ?.mapNotNull { it.getProperty(innerPath).asDoubleOrNull() }
            ?: emptyList()
        t(if (values.isEmpty()) 0.0 else values.sum() / values.size)
    }
    /**
     * The product starts at 1.0, so an empty selection yields 1.0.
     */
    fun <V> arrayProduct(p: List<String>, innerPath: List<String>, t: (Double) -> V, pf: (PropertyObject<P>?) -> Boolean = always()): (PropertyObject<P>?) -> V =
        arrayAggregate(p, innerPath, t, pf, { x, y -> x * y }, 1.0)
    /**
     * The sum starts at 0.0, so the numbers 2, 4 and 9 give 15.0 and an empty selection gives 0.0.
     */
    fun <V> arraySum(p: List<String>, innerPath: List<String>, t: (Double) -> V, pf: (PropertyObject<P>?) -> Boolean = always()): (PropertyObject<P>?) -> V =
        arrayAggregate(p, innerPath, t, pf, { x, y -> x + y }, 0.0)
    /**
     * Counts the non-null elements that pass pf. A missing array, or one without a readable
     * length, counts as 0.
     */
    fun <U> arrayLength(p: List<String>, t: (Int) -> U, pf: (P?) -> Boolean = always()): (PropertyObject<P>?) -> U = { po ->
        t(po.resolveProperty(p)?.arrayFilterPrimitive(pf)?.size ?: 0)
    }
    /**
     * Matches when any element passing pf also satisfies f; if no element passes, the result is
     * false.
     */
    fun arrayUnion(p: List<String>, f: (P?) -> Boolean, pf: (P?) -> Boolean = always()): (P?) -> Boolean = { v ->
        val property = v.resolveProperty(p)
        if (property != null) {
            arrayMatchesFiltered(property, f, pf, true)
        } else {
            false
        }
    }
    /**
     * Matches when every element passing pf satisfies f. If no element passes pf the result is
     * true, but a missing property gives false.
     */
    fun arrayIntersection(p: List<String>, f: (P?) -> Boolean, pf: (P?) -> Boolean = always()): (P?) -> Boolean = { v ->
        val property = v.resolveProperty(p)
        if (property != null) {
            arrayMatchesFiltered(property, f, pf, false)
        } else {
            false
        }
    }
    /**
     * An empty array never matches, because its null test does not equal value.
     */
    fun arrayContainsLitRef_(p: List<String>, value: String): (P?) -> Boolean = { v ->
        val property = v.resolveProperty(p)
        if (property != null) {
            property.arrayContains { it.asStringOrNull() == value }
        } else {
            false
        }
    }
    /**
     * Unlike propertyContains_, a QNull constant throws while the predicate is being built,
     * instead of matching empty arrays.
     */
    fun arrayContains_(p: List<String>, a: QJsonPrimitive): (P?) -> Boolean {
        val matcher: (Any?) -> Boolean = when (a) {
            is QJsonPrimitive.QString -> { v: Any? -> v.asStringOrNull() == a.value }
            is QJsonPrimitive.QDouble -> { v: Any? -> v.asDoubleOrNull() == a.value }
            is QJsonPrimitive.QLong -> { v: Any? -> v.asDoubleOrNull() == a.value.toDouble() }
            is QJsonPrimitive.QBoolean -> { v: Any? -> v.asBooleanOrNull() == a.value }
            is QJsonPrimitive.QNull -> throw IllegalArgumentException("invalid property type when comparing properties [$a]")
        }
        return propertyValueMatches(p) { it.arrayContains(matcher) }
    }
    /**
     * The runtime type of the literal picks the matcher once. Numbers compare as Double, so 3 and
     * 3.0 are equal, and any other type throws during building. The returned predicate treats v
     * itself as the array, with no path.
     */
    fun <A> arrayContains(a: A): (P?) -> Boolean {
        val f: (Any?) -> Boolean = when (a) {
            is String -> { value: Any? -> value.asStringOrNull() == a }
            is Number -> { value: Any? ->
                value.asDoubleOrNull() == a.toDouble()
            }
            is Boolean -> { value: Any? -> value.asBooleanOrNull() == a }
            else -> throw IllegalArgumentException("invalid property type $a")
        }
        return fun(v: P?): Boolean {
            return v?.arrayContains(f) ?: false
        }
    }
    /**
     * Treats v itself as an array of strings; a null v gives false.
     */
    fun arrayContainsLitRef(a: String): (P?) -> Boolean {
        return fun(v: P?): Boolean {
            return v?.arrayContains { it.asStringOrNull() == a } ?: false
        }
    }
    /**
     * Compares the value itself, not a path under it; a null b matches only QNull.
     */
    fun isEqual(a: QJsonPrimitive): (P?) -> Boolean {
        return fun(b: P?): Boolean {
            return when (a) {
                is QJsonPrimitive.QString -> b.asStringOrNull() == a.value
                is QJsonPrimitive.QDouble -> b.asDoubleOrNull() == a.value
                is QJsonPrimitive.QLong -> b.asDoubleOrNull() == a.value.toDouble()
                is QJsonPrimitive.QBoolean -> b.asBooleanOrNull() == a.value
                is QJsonPrimitive.QNull -> b == null
            }
        }
    }
    /**
     * Each branch inverts the matching isEqual test, so a null or wrongly typed b is unequal to
     * every non-null constant and gives true.
     */
    fun isNotEqual(a: QJsonPrimitive): (P?) -> Boolean {
        return fun(b: P?): Boolean {
            return when (a) {
                is QJsonPrimitive.QString -> b.asStringOrNull() != a.value
                is QJsonPrimitive.QDouble -> b.asDoubleOrNull() != a.value
                is QJsonPrimitive.QLong -> b.asDoubleOrNull() != a.value.toDouble()
                is QJsonPrimitive.QBoolean -> b.asBooleanOrNull() != a.value
                is QJsonPrimitive.QNull -> b != null
            }
        }
    }
    /**
     * A value that does not read as a number fails all four comparisons below, rather than being
     * treated as zero.
     */
    fun isLess(a: Double): (P?) -> Boolean {
        return fun(b: P?): Boolean {
            return b.asDoubleOrNull()?.let { it < a } ?: false
        }
    }
    fun isGreater(a: Double): (P?) -> Boolean {
        return fun(b: P?): Boolean {
            return b.asDoubleOrNull()?.let { it > a } ?: false
        }
    }
    fun isLessEqual(a: Double): (P?) -> Boolean {
        return fun(b: P?): Boolean {
            return b.asDoubleOrNull()?.let { it <= a } ?: false
        }
    }
    fun isGreaterEqual(a: Double): (P?) -> Boolean {
        return fun(b: P?): Boolean {
            return b.asDoubleOrNull()?.let { it >= a } ?: false
        }
    }
    /**
     * The match ignores case, as in propertySubString.
     */
    fun isSubstring(a: String): (P?) -> Boolean {
        return fun(b: P?): Boolean {
            return b.asStringOrNull()?.contains(a, ignoreCase = true) ?: false
        }
    }
    /**
     * The string at p is hashed with hash and looked up in the set, so hs must hold the
     * 8-character hash prefixes, not raw strings. The set is built once per predicate, not on each
     * evaluation.
     */
    fun binaryStringArrayContains(p: List<String>, hs: List<String>): (P?) -> Boolean {
        val f = hs.toSet()
        return fun(b: P?): Boolean {
            val s = b?.resolveProperty(p)?.asStringOrNull()
            return if (s != null) {
                hashIsIn(s, f)
            } else {
                false
            }
        }
    }
    /**
     * Performs the same hashed lookup, starting from a PropertyObject.
     */
    fun binaryStringArrayContains_(p: List<String>, hs: List<String>): (PropertyObject<P>?) -> Boolean {
        val f = hs.toSet()
        return { v ->
            val property = v.resolveProperty(p)

            val s = property?.asStringOrNull()

            if (s != null) {
                hashIsIn(s, f)
            } else {
                false
            }
        }
    }
    /**
     * A missing or non-string property gives false, so this is not the negation of
     * binaryStringArrayContains.
     */
    fun binaryStringArrayNotContains(p: List<String>, hs: List<String>): (P?) -> Boolean {
        val f = hs.toSet()
        return fun(b: P?): Boolean {
            val s = b?.resolveProperty(p)?.asStringOrNull()
            return if (s != null) {
                !hashIsIn(s, f)
            } else {
                false
            }
        }
    }
    fun binaryStringArrayNotContains_(p: List<String>, hs: List<String>): (PropertyObject<P>?) -> Boolean {
        val f = hs.toSet()
        return { v ->
            val property = v.resolveProperty(p)

            val s = property?.asStringOrNull()

            if (s != null) {
                !hashIsIn(s, f)
            } else {
                false
            }
        }
    }
    /**
     * Compares hash(it) with a, so a must be an 8-character hash prefix; a missing value gives
     * false.
     */
    fun binaryStringEquals(p: List<String>, a: String): (P?) -> Boolean = fun(b: P?): Boolean {
        return b?.resolveProperty(p)?.asStringOrNull()?.let { hash(it) == a } ?: false
    }
    /**
     * A missing value gives false here as well, not true.
     */
    fun binaryStringNotEquals(p: List<String>, a: String): (P?) -> Boolean = fun(b: P?): Boolean {
        return b?.resolveProperty(p)?.asStringOrNull()?.let { hash(it) != a } ?: false
    }
    /**
     * A non-null value that does not read as a string gives false.
     */
    fun isEqualLitRef(a: String): (P?) -> Boolean {
        return fun(b: P?): Boolean {
            return if (b != null) {
                b.asStringOrNull()?.let { it == a } ?: false
            } else {
                b == a
            }
        }
    }
    /**
     * A non-null value that does not read as a string counts as unequal and gives true.
     */
    fun isNotEqualLitRef(a: String): (P?) -> Boolean {
        return fun(b: P?): Boolean {
            return if (b != null) {
                b.asStringOrNull()?.let { it != a } ?: true
            } else {
                b != a
            }
        }
    }
    fun propertyEqualLitRef(p: List<String>, a: String): (P?) -> Boolean = propertyValueMatches(p) { v ->
        val s = v.asStringOrNull()
        if (s != null) s == a else false
    }
    /**
     * Reads the path with getProperty directly. A null object or missing value converts to null,
     * which never equals a.
     */
    fun propertyEqualLitRef_(p: List<String>, a: String): (PropertyObject<P>?) -> Boolean = { v ->
        v?.getProperty(p).asStringOrNull() == a
    }
    /**
     * A present value that is not a string reads as null and counts as unequal, but a missing
     * property gives false through propertyValueMatches.
     */
    fun propertyNotEqualLitRef(p: List<String>, a: String): (P?) -> Boolean = propertyValueMatches(p) { v ->
        v.asStringOrNull() != a
    }
    /**
     * Unlike the P version, a null object or missing value gives true, because null differs from
     * a.
     */
    fun propertyNotEqualLitRef_(p: List<String>, a: String): (PropertyObject<P>?) -> Boolean = { v ->
        v?.getProperty(p).asStringOrNull() != a
    }
    /**
     * The fold starts at positive infinity, so an empty selection passes Double.POSITIVE_INFINITY
     * to t.
     */
    fun <V> arrayMin(p: List<String>, innerPath: List<String>, t: (Double) -> V, pf: (PropertyObject<P>?) -> Boolean = always()): (PropertyObject<P>?) -> V =
        arrayAggregate(p, innerPath, t, pf, { x, y -> minOf(x, y) }, Double.POSITIVE_INFINITY)

    /**
     * The property is the left operand of f and a is the right; a missing or non-numeric property
     * gives false without calling f.
     */
    fun propertyNumericCompare(
        p: List<String>,
        a: Number,
        f: (Double, Double) -> Boolean
    ): (P?) -> Boolean = { v ->
        val property = v.resolveProperty(p)
        property?.asDoubleOrNull()?.let {
            f(it, a.toDouble())
        } ?: false
    }

    fun propertyNumericCompareOnObject(
        p: List<String>,
        a: Number,
        f: (Double, Double) -> Boolean
    ): (PropertyObject<P>?) -> Boolean = { v ->
        v.resolveProperty(p)?.asDoubleOrNull()?.let { f(it, a.toDouble()) } ?: false
    }

    // An empty array is tested against null, a missing one never matches
    fun Any.arrayContains(f: (Any?) -> Boolean): Boolean {
        val array = this as P
        val length = propertyType.arrayLength(array) ?: return false
        if (length == 0) {
            // Testing null lets a null-matching f, such as the QNull matcher of propertyContains_,
            // match an empty array, while string, number and boolean matchers return false.
            return f(null)
        }
        // Returns at the first element that f accepts, so later elements are not examined.
        for (i in 0 until length) {
            if (f(propertyType.arrayIndex(array, i))) {
                return true
            }
        }
        return false
    }

    /**
     * Both helpers return null when the object is null, the path is missing, or the value does not
     * convert to a time.
     */
    fun eventTimeOf(po: Any?): Long? = po?.resolveProperty(eventTimePath).asTimeOrNull()

    fun eventTimeAt(fp: List<String>, po: Any?): Long? = po?.resolveProperty(fp).asTimeOrNull()

    companion object {
        // Stops at the first predicate that returns shortCircuit
        fun <T> evaluateShortCircuit(list: List<(T) -> Boolean>, shortCircuit: Boolean, value: T): Boolean {
            // With shortCircuit false this is an all-of test, and with true an any-of test. An empty
            // list returns !shortCircuit, which is true for andList and false for orList.
            for (predicate in list) {
                if (predicate(value) == shortCircuit) {
                    return shortCircuit
                }
            }
            return !shortCircuit
        }
    }

    // Folds the numbers found at innerPath in the filtered array elements
    fun <V> arrayAggregate(
        p: List<String>,
        innerPath: List<String>,
        t: (Double) -> V,
        pf: (PropertyObject<P>?) -> Boolean,
        op: (Double, Double) -> Double,
        identity: Double
    ): (PropertyObject<P>?) -> V = { po ->
        val values = po.resolveProperty(p)?.arrayFilterObj(pf)
            ?.mapNotNull { it.getProperty(innerPath).asDoubleOrNull() }
            ?: emptyList()
        t(values.fold(identity, op))
    }

    /**
     * Runs an automaton over the lowercased input and stops at the first accepting state. As used
     * here, state 0 is the root, sources holds the characters on each state's outgoing edges,
     * targets holds the matching destination states, suArray holds each state's fallback state,
     * and teArray marks the accepting states.
     */
    fun ahoCorasickSearch(fsm: FSMIdentifier, str: String): Boolean {
        val goto = fsm.targets
        val output = fsm.teArray
        val fail = fsm.suArray
        val labelIndex = fsm.sources
        // An automaton with no states is treated as matching every string.
        if (labelIndex.isEmpty()) {
            return true
        }
        var state = 0
        str.lowercase().forEach { char ->
            var index = labelIndex[state].indexOf(char)
            // After a miss, fallback states are followed until the character is found or the root
            // is reached. At the root a miss leaves the state at 0, and the character is skipped.
            while (state > 0 && index == -1) {
                state = fail[state]
                index = labelIndex[state].indexOf(char)
            }
            if (index != -1) {
                state = goto[state]!![index]
                // An accepting state means some pattern ends at this character, so the search
                // returns at once.
                if (output[state]) return true
            }
        }
        return false
    }

    fun Any?.asBooleanOrNull(): Boolean? = if (this != null) propertyType.asBoolean(this as P) else null
    /**
     * Raw Kotlin numbers, such as numeric constants, convert directly instead of being cast to P.
     */
    fun Any?.asDoubleOrNull(): Double? = when (this) {
        is Number -> toDouble()
        null -> null
        else -> propertyType.asNumber(this as P)
    }
    /**
     * A value that is already a PropertyObject is reused, and anything else is converted through
     * propertyType.
     */
    fun Any.asPropertyObject(): PropertyObject<P>? = when (this) {
        is PropertyObject<*> -> this as PropertyObject<P>
        else -> propertyType.asPropertyObject(this as P)
    }

    fun Any?.asStringOrNull(): String? = if (this != null) propertyType.asString(this as P) else null
    fun Any?.asTimeOrNull(): Long? = if (this != null) propertyType.asTime(this as P) else null

    /**
     * Null elements and those rejected by f are dropped. A value without an array length gives
     * null, not an empty list.
     */
    fun Any.arrayFilterPrimitive(f: (P) -> Boolean): List<P>? {
        val array = this as P
        val length = propertyType.arrayLength(array) ?: return null
        val result = ArrayList<P>(length)
        for (i in 0 until length) {
            val property = propertyType.arrayIndex(array, i)
            if (property != null && f(property)) {
                result.add(property)
            }
        }
        return result
    }

    /**
     * Elements that are null, or that do not convert to a PropertyObject, are skipped before f
     * sees them.
     */
    fun Any.arrayFilterObj(f: (PropertyObject<P>) -> Boolean): List<PropertyObject<P>>? {
        val array = this as P
        val length = propertyType.arrayLength(array) ?: return null
        val result = ArrayList<PropertyObject<P>>(length)
        for (i in 0 until length) {
            val property = propertyType.arrayIndex(array, i)
            if (property != null) {
                val propertyObject = property.asPropertyObject()
                if (propertyObject != null && f(propertyObject)) {
                    result.add(propertyObject)
                }
            }
        }
        return result
    }

    // First 8 characters of the Base64 SHA-1 of the UTF-8 bytes
    fun hash(s: String): String = sha1(s.toByteArray(Charsets.UTF_8)).encodeBase64().substring(0, 8)

    /**
     * Hashes s once and looks for that prefix in hs, so a raw string in hs matches only if it
     * equals a hash.
     */
    fun hashIsIn(s: String, hs: Set<String>): Boolean = hs.contains(hash(s))

    /**
     * Dispatches on the representation: a PropertyObject resolves the path itself, other values go
     * through propertyType, and null stays null.
     */
    fun Any?.resolveProperty(p: List<String>): Any? = when (this) {
        is PropertyObject<*> -> (this as PropertyObject<P>).getProperty(p)
        null -> null
        else -> propertyType.getProperty(this as P, p)
    }

    // Only elements passing pf are tested with f; a missing array never matches
    fun arrayMatchesFiltered(array: Any, f: (P?) -> Boolean, pf: (P?) -> Boolean, shortCircuit: Boolean): Boolean {
        val items = array as P
        val length = propertyType.arrayLength(items) ?: return false
        for (i in 0 until length) {
            val property = propertyType.arrayIndex(items, i)
            // An element counts only if it is non-null and accepted by pf. With shortCircuit true,
            // the first counted element satisfying f returns true; with false, the first one
            // failing f returns false. When no element decides, the result is !shortCircuit.
            if (property != null && pf(property) && f(property) == shortCircuit) {
                return shortCircuit
            }
        }
        return !shortCircuit
    }

    /**
     * The property is resolved once and every predicate sees the same value; a null object gives
     * each predicate null. Evaluation stops at the first true.
     */
    fun anyPredicate(propertyPath: List<String>, predicates: List<(P?) -> Boolean>): (PropertyObject<P>?) -> Boolean = { value ->
        evaluateShortCircuit(predicates, true, value?.getProperty(propertyPath))
    }

    /**
     * Evaluation stops at the first false, and an empty list of predicates gives true.
     */
    fun allPredicates(propertyPath: List<String>, predicates: List<(P?) -> Boolean>): (PropertyObject<P>?) -> Boolean = { value ->
        evaluateShortCircuit(predicates, false, value?.getProperty(propertyPath))
    }
}
