/*
 * Holds a custom action's id plus untyped event-argument and path-composer maps.
 */
package com.renrovo.divaandroidlib.models

class CustomActionResponse (
        val actionId: String,
        val eventArguments: Map<String, Any>,
        val pathComposer: Map<String, Any> ) {}
