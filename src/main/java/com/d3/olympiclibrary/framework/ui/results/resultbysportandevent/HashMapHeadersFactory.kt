/*
 * Each call returns a new, empty String-to-String map, so callers never share one instance.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

internal class HashMapHeadersFactory : () -> HashMap<String, String> {
    override fun invoke(): HashMap<String, String> = HashMap()
}
