/*
 * Builds sentinel and full URLs for a push collection from a PushConfig. computeUrl takes the host
 * and base path from config.root when that is an absolute URL, and otherwise from the
 * configuration URL. It then joins the subject's path, the lowercase path type, the scope split
 * into folders and a file name, using the host, path, join, params and scopeSplit helpers.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.Commons

import java.net.URL
import java.util.Date

object PushConfigUtils {

    enum class PathType {
        FULL, SENTINEL
    }

    fun computeUrl(subject: String, scopeName: String, pathType: PathType, config: PushConfig, configurationUrl: String, g: String) : String {
        val configRootStr = config.root

        var host = host(configRootStr)
        var path = path(configRootStr)

        if (host == null) {
            host = host(configurationUrl)
            // A root starting with / is used as an absolute path on the configuration host; any
            // other root is resolved against the directory of the configuration URL's path.
            path = if(configRootStr.startsWith("/")) {
                configRootStr
            } else {
                join(dirname(path(configurationUrl)), configRootStr)
            }
        }

        val contractPath = Commons.Maps.getStringCaseInsensitive(subject, config.paths)
        val sentinelOrFull = pathType.toString().lowercase()

        // When cache is true, the ign timestamp changes on every full request; sentinel URLs never
        // carry it, and only full URLs carry v=g.
        val ign = if (config.cache && pathType == PathType.FULL) "ign=${Date().time}" else ""

        val scopePath = scopeSplit(scopeName, config.scopeSplitPattern).joinToString("/")

        val res = "$host/" +
                if (pathType == PathType.FULL) join(path, contractPath, sentinelOrFull, scopePath, "${subject}_${sentinelOrFull.replaceFirstChar { it.titlecase() }}.json${params("v=${g}", ign)}")
                else join(path, contractPath, sentinelOrFull, scopePath, "${subject}_${sentinelOrFull.replaceFirstChar { it.titlecase() }}.json${params(ign)}")

        return res
    }

    fun dirname(path: String?) : String? {
        if(path==null) return null
        return path.split("/").dropLast(1).joinToString("/")
    }

    fun host(configUrl: String) : String? {
        return try {
            val u = URL(configUrl)
            val port = if(u.port != -1) ":${u.port}" else ""
            "${u.protocol}://${u.host}$port"
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Null items are dropped, every piece is split on /, and empty segments are removed, so join
     * of a/b, null and /c/ gives a/b/c with no leading or trailing slash.
     */
    fun join(vararg items: String?) : String {
        return items
                .filter { it != null }
                .map { it!! }
                .flatMap { it.split("/") }
                .filter { it.isNotEmpty() }
                .joinToString("/")
    }

    fun params(vararg params: String): String {
        val fparams = params.filter { it.isNotEmpty() }
        if(fparams.size==0) return ""
        return "?${fparams.joinToString("&")}"
    }

    fun path(configUrl: String) : String? {
        return try {
            val u = URL(configUrl)
            u.path
        } catch (e: Exception) {
            null
        }
    }

    fun scopeSplit(scope: String, pattern: String): List<String> {
        var str = scope
        val splitChunks = pattern.split("-")
                .mapNotNull { it.toIntOrNull() }
                .map {
                    // Each number takes that many leading characters from what is left, and the
                    // remainder becomes a last chunk: abcdef with 2-2 gives ab, cd, ef, while a
                    // with 2-2 gives just a because empty chunks are filtered out.
                    val chunk = str.substring(0, minOf(it, str.length))
                    str = str.substringAfter(chunk)
                    chunk
                }
                .toMutableList()
                .apply { add(str) }
                .filter { it.isNotEmpty() }
        return splitChunks
    }

}
