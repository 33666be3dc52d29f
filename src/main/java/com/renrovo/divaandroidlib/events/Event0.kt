/*
 * Fires with Unit on complete. Subscribers are either wrapped Callback objects or functions that
 * subscribeCompletion posts to DivaHandlers.main.
 */
package com.renrovo.divaandroidlib.events

import com.renrovo.divaandroidlib.utils.DivaHandlers

class Event0: Event<Unit>() {
	interface Callback { operator fun invoke() }

	fun complete() =
		trigger(Unit)

	fun subscribe(target: Any, handler: Callback) {
		subscribe(target, false) { handler.invoke() }
	}

	fun subscribeCompletion(target: Any, handler: () -> Unit) {
		val sub = subscribe(target) {
			DivaHandlers.main.post(handler)
		}
		// Swaps any existing debug key for a freshly generated one; both calls do nothing while
		// DEBUG is false.
		AllocationTracker - sub
		AllocationTracker + sub
	}
}
