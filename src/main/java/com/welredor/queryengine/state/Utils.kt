/*
 * Orders lists element by element and picks the larger of two nullable values.
 */
package com.welredor.queryengine.state

/**
 * The first nonzero element comparison decides; a list that runs out first is smaller, so [1,2]
 * sorts before [1,2,3].
 */
internal tailrec fun <A> compareListsFrom(comparator: Comparator<A>, lla: List<A>, llb: List<A>): Int = when {
    lla.isEmpty() -> if (llb.isEmpty()) 0 else -1
    llb.isEmpty() -> 1
    else -> comparator.compare(lla.first(), llb.first()).let {
        if (it != 0) it else compareListsFrom(comparator, lla.drop(1), llb.drop(1))
    }
}

fun <A> listComparator(elComp: Comparator<A>) = Comparator { a: List<A>, b: List<A> ->
    compareLists(elComp, a, b)
}

internal fun <A> compareLists(comparator: Comparator<A>, a: List<A>, b: List<A>) =
    if (a === b) 0 else compareListsFrom(comparator, a, b)

/**
 * A null side yields the other; both null gives null.
 */
fun <K : Comparable<K>> getMax(k0: K?, k1: K?) =
    when {
        k0 == null -> k1
        k1 != null -> maxOf(k0, k1)
        else -> k0
    }
