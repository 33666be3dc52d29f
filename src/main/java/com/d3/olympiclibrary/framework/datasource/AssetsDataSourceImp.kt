/*
 * Implements AssetsDataSource on top of an Android Context. Asset files are opened or read as text
 * through shared helper functions, raw resources are read by id, and plain files are read as bytes
 * or as text. Each method opens and closes its own stream. The only shared state is the context
 * and a fixed buffer size, so calls can come in any order.
 */
package com.d3.olympiclibrary.framework.datasource

import android.content.Context
import com.d3.olympiclibrary.data.datasource.AssetsDataSource
import com.d3.olympiclibrary.framework.ui.utils.loadFileFromAsset
import com.d3.olympiclibrary.framework.ui.utils.loadJSONFromAsset
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

class AssetsDataSourceImp(
    val context: Context
) : AssetsDataSource {

    val TAG = "AssetsDataSourceImp"
    /**
     * Character buffer size for the BufferedReader in readTextFile.
     */
    private val bufferSize = 8192

    override fun getCacheDir(): File = context.cacheDir

    override fun loadFile(filePath: String): InputStream =
        context.loadFileFromAsset(filePath)


    override fun loadJsonFromFile(fileName: String): String =
        context.loadJSONFromAsset(fileName)

    /**
     * Sizes the buffer from available() and fills it with a single read. It decodes with the
     * platform default charset, whereas readTextFile always uses UTF-8.
     */
    override fun loadRawFile(fileId: Int): String {
        val inputStream: InputStream = context.resources.openRawResource(fileId)

        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()

        return String(buffer, Charset.defaultCharset())
    }

    override fun readBinaryFile(file: File): ByteArray {
        val fileInputStream = FileInputStream(file)

        try {
            val byteOutputStream = ByteArrayOutputStream()
            val buff = ByteArray(1024)
            var read: Int
            // Copies the file in 1024-byte chunks until read returns -1 at end of stream. The
            // finally block closes the file stream even if a read throws.
            while (fileInputStream.read(buff).also { read = it } > 0) {
                byteOutputStream.write(buff, 0, read)
            }
            val result = byteOutputStream.toByteArray()

            byteOutputStream.close()
            return result
        } finally {
            fileInputStream.close()
        }
    }

    override fun readTextFile(file: File): String {
        val reader = BufferedReader(InputStreamReader(FileInputStream(file), "UTF-8"), bufferSize)

        try {
            val stringBuilder = StringBuffer()
            var line: String? = null
            // readLine strips line terminators and none are appended, so a file with lines "a" and
            // "b" yields "ab".
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            return stringBuilder.toString()
        } finally {
            reader.close()
        }
    }
}
