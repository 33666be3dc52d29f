/*
 * Selects a ClearVR mode: disabled, or one of two enabled variants.
 */
package com.renrovo.divaandroidlib.ui

enum class ClearVRmode {
	DISABLE,
	ENABLE4K,
	ENABLE8K,
}
