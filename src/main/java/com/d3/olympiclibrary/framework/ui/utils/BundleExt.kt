/*
 * Copies every entry of a Bundle, or of an Intent's extras, into this Bundle, overwriting equal
 * keys. A null source or null extras copies nothing.
 */
package com.d3.olympiclibrary.framework.ui.utils

import android.content.Intent
import android.os.Bundle
import java.io.Serializable

fun Bundle.copyFrom(bundle: Bundle?) {
    bundle?.let { bundleTmp ->
        bundleTmp.keySet().forEach {
            // Every value goes through putSerializable, so it must be Serializable or null, or the
            // cast throws.
            putSerializable(it, bundleTmp.get(it) as Serializable?)
        }
    }
}

fun Bundle.copyFrom(intent: Intent?) {
    intent?.let { intentTmp ->
        intentTmp.extras?.let { bundleTmp ->
            bundleTmp.keySet().forEach {
                putSerializable(it, bundleTmp.get(it) as Serializable?)
            }
        }
    }
}
