package com.veltavo.videoplayer.common.plugin

/**
 * Registry of plugin factories, each stored under its getId value.
 */
open class PluginFactoryProvider {
    private var map = HashMap<String, Plugin.Factory<*, *>>()

    val factories: List<Plugin.Factory<*, *>>
        get() = map.values.toList()

    @Suppress("UNCHECKED_CAST")
    fun <FACTORY : Plugin.Factory<*, *>> getFactory(id: String): FACTORY? = map[id] as? FACTORY

    /**
     * Registering a factory with an existing id replaces the earlier factory.
     */
    fun register(factory: Plugin.Factory<*, *>) {
        map[factory.id] = factory
    }
}
