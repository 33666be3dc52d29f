/*
 * Declares how local content is read: files as text or bytes, raw resources by integer id, named
 * JSON files, input streams, and the cache directory.
 */
package com.d3.olympiclibrary.data.datasource

import java.io.File
import java.io.IOException
import java.io.InputStream

internal interface AssetsDataSource {
    fun readTextFile(file: File): String
    fun readBinaryFile(file: File): ByteArray
    fun loadRawFile(fileId: Int): String
    fun loadJsonFromFile(fileName: String): String
    @Throws(IOException::class)
    fun loadFile(filePath: String): InputStream
    fun getCacheDir(): File
}
