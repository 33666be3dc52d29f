/*
 * Holds parsed push settings: URL root, scope split pattern, scopes, per-collection timeouts in
 * milliseconds and per-subject paths.
 */
package com.renrovo.divaandroidlib.services.PushEngine

class PushConfig(val cache: Boolean,
                 val root: String,
                 val scopeSplitPattern: String,
                 val scopes: Map<String, String>,
                 val timeouts: Map<String, Int>,
                 val paths: Map<String, String>
)
