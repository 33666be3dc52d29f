/*
 * Counts live handler registrations by string key so that leaks can be reported. The plus
 * operators raise a key's count, and the minus operators lower it. The Subscription and Event
 * overloads act only when DEBUG is true: they store a key built from the stack on the object, then
 * release that key and clear it. report lists every key whose count is not zero.
 */
package com.renrovo.divaandroidlib.events

object AllocationTracker {
    val DEBUG: Boolean = false
    var map: MutableMap<String, Int> = mutableMapOf()

    /**
     * A negative count also counts as a leak, which happens when a key is released more often than
     * it was registered. With crash set, the map is cleared before the exception is thrown, so the
     * next report starts empty.
     */
    fun report(crash: Boolean = false): Int {
        var count: Int = 0
        var leak: Boolean = false
        for ((key, value) in map) {
            if (value != 0) {
                println(key)
                leak = true
                count++
            }
        }
        if (leak) {
            println("leaking stream handlers")
            if (crash) {
                map.clear()
                throw IllegalStateException("leaking stream handlers")
            }
        }
        return count
    }

    // Short description of the caller's stack, skipping the first two frames and capped at ten.
    inline fun generate(): String {
        val stackTrace = Thread.currentThread().stackTrace
        return (2 until minOf(stackTrace.size, 10))
            .map {
                val item = stackTrace[it]
                val fullClassName: String = item.className
                fullClassName
                    .substring(fullClassName.lastIndexOf(".") + 1)
                    .plus(".${item.methodName}:${item.lineNumber}")
            }
            .joinToString("\n  ")
    }

    /**
     * An unknown key is ignored, so releasing something that was never registered adds no entry.
     */
    operator fun minus(key: String) {
        map.get(key)?.let {
            map[key] = it - 1
        }
    }

    operator fun plus(key: String) {
        var count: Int = map.get(key) ?: 0
        map.put(key, count + 1)
    }

    operator fun minus(sub: Subscription<*>) {
        if (!DEBUG)
            return

        sub.debugKey?.let {
            minus(it)
            sub.debugKey = null
        }
    }

    operator fun plus(sub: Subscription<*>) {
        if (!DEBUG)
            return

        sub.debugKey = "Subscription ${generate()}".also {
            plus(it)
        }
    }

    operator fun minus(event: Event<*>) {
        if (!DEBUG)
            return

        event.debugKey?.let {
            minus(it)
            event.debugKey = null
        }
    }

    operator fun plus(event: Event<*>) {
        if (!DEBUG)
            return

        event.debugKey = "Stream ${generate()}".also {
            plus(it)
        }
    }
}
