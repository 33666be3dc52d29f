/*
 * Copies the whole stream into out through a reused buffer until read returns a negative value,
 * then returns the total byte count.
 */
@file:JvmName("a_2")

package fi

import java.io.InputStream
import java.io.OutputStream

fun InputStream.a(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}
