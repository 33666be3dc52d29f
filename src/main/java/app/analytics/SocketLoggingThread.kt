/*
 * Records a native player's log output, pushed as datagrams through a local socket, into the
 * player log file on a background thread. The constructor fixes a socket path in the app cache
 * directory, and run() binds a filesystem-namespace datagram LocalSocket there and copies incoming
 * bytes into the file from ConfigUtils.getPlayerLogFilePath() while the volatile running flag
 * stays true. stopLogging() clears that flag and then interrupts the thread one second later.
 */
package app.analytics

import android.content.Context
import android.net.LocalSocket
import android.net.LocalSocketAddress
import android.os.Handler
import android.os.Looper
import com.bt.tv.common.reporting.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

class SocketLoggingThread(mContext: Context, mSocketName: String) : Thread() {

    /**
     * Computed once at construction, so the path is fixed before run() binds it and can be read by
     * callers beforehand.
     */
    val socketPath: String = getFileForSocket(mContext, mSocketName).getAbsolutePath()

    @Volatile
    private var running = false

    fun getFileForSocket(context: Context, socketName: String): File {
        // The millisecond timestamp suffix gives each instance its own socket file, e.g.
        // "player-1700000000000" for socket name "player".
        var input = File(context.applicationContext.cacheDir, socketName + "-" + System.currentTimeMillis())
        return input
    }

    val isRunning: Boolean
        get() = running

    fun stopLogging() {
        running = false
        // Only call interrupt after a delay

        val looper = Looper.myLooper()
        // The delayed interrupt is posted only if the calling thread has a Looper; otherwise only
        // the cleared flag ends the loop.
        looper?.let {
            Handler(it).postDelayed({ this@SocketLoggingThread.interrupt() }, 1000)
        }
    }

    override fun run() {
        running = true
        val playerFile = ConfigUtils.getPlayerLogFilePath()
        val socketAddress = LocalSocketAddress(socketPath, LocalSocketAddress.Namespace.FILESYSTEM)
        val socket = LocalSocket(LocalSocket.SOCKET_DGRAM)

        var inputStream: BufferedInputStream? = null
        var outputStream: BufferedOutputStream? = null
        try {
            socket.bind(socketAddress)
            inputStream = socket.inputStream.buffered()
            outputStream = FileOutputStream(playerFile).buffered()
            // copyTo blocks until the socket stream ends, so the flag is checked only between
            // copies.
            while (running) {
                inputStream.copyTo(outputStream)
            }
        }
        catch (e: Exception) {
            Log.e("SocketLoggingThread", "Error occurred", e)
            // The failure message goes into the log file itself, and a failure while writing it is
            // ignored.
            if (outputStream != null) {
                try {
                    val writer = OutputStreamWriter(outputStream, Charsets.UTF_8)
                    writer.write("Exception with socket logger: " + e.message)
                    writer.flush()
                } catch (e2: Exception) {
                }
            }
        }
        finally {
            // Input is closed and output flushed before closing; the socket is closed in its own
            // try so an earlier close failure cannot keep it open.
            try {
                inputStream?.close()
                outputStream?.flush()
                outputStream?.close()
            } catch (e: Exception) {
            }
            try {
                socket.close()
            } catch (e: Exception) {
            }
        }
    }
}
