/*
 * The environments the SDK can be set up for. An environment names the address of the config
 * server, the one address the SDK needs: the config lists every other endpoint.
 */
package com.d3.olympiclibrary.data

import androidx.annotation.Keep

@Keep
enum class D3OlympicEnvironment {

    PROD;

    /**
     * The config URL: the setting CONFIG_URL_PROPERTY (the config server's address).
     */
    val url: String
        get() = System.getProperty(CONFIG_URL_PROPERTY, "")

    companion object {
        const val CONFIG_URL_PROPERTY = "d3olympic.config.url"
    }
}
