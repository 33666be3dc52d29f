/*
 * Appends raw bytes, 16-bit samples and length-prefixed records to one output file for offline
 * inspection. initialize or reset must open the file before any write. Each write allocates a
 * fresh heap ByteBuffer, copies the payload into it and passes the backing array to the
 * FileOutputStream in a single call. stop closes and drops the stream, and reset closes it and
 * reopens it, so the file starts over. Writes and stop/reset are synchronized on the instance, so
 * records from different threads do not interleave.
 */
package com.evnono.clearvrdecoder.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * BitstreamDumper can be used to dump any bitstream produced in the application. It can, for example, be used to help debug any bitstream that has been
 * provided to the decoder before the decoding process.
 */
public class BitstreamDumper {
    @SuppressWarnings("unused")
    private static final String TAG = BitstreamDumper.class.getSimpleName();
    /**
     * Set only by the constructor, and the public constructor passes the platform's native order.
     * It governs how short values are laid out, not single bytes.
     */
    private ByteOrder endianness;
    private String fileFullPath;
    private FileOutputStream fileOutputHandle = null;

    public BitstreamDumper(String fileFullPath) {
        this(fileFullPath, ByteOrder.nativeOrder());
    }

    public void initialize() throws FileNotFoundException {
        // A FileOutputStream opened without append mode truncates any existing file at this path.
        this.fileOutputHandle = new FileOutputStream(new File(this.fileFullPath));
    }

    public synchronized void reset() throws IOException {
        stop();
        initialize();
    }

    public synchronized void stop() throws IOException {
        if (this.fileOutputHandle != null) {
            this.fileOutputHandle.close();
        }
        this.fileOutputHandle = null;
    }

    public synchronized void writeByteArray(byte[] byteArray) throws IOException {
        if (this.fileOutputHandle == null) {
            throw new RuntimeException("BitstreamDumper not initialized.");
        }
        ByteBuffer targetBuf = ByteBuffer.allocate(byteArray.length);
        targetBuf.order(this.endianness);
        targetBuf.put(byteArray);
        this.fileOutputHandle.write(targetBuf.array());
    }

    public synchronized void writeByteArrayWithFourByteSizeHeader(byte[] byteArray) throws IOException {
        if (byteArray == null) {
            return;
        }
        if (this.fileOutputHandle == null) {
            throw new RuntimeException("BitstreamDumper not initialized.");
        }
        // A 10-byte array becomes a 14-byte record: the size header 10, 0, 0, 0 followed by the 10
        // payload bytes.
        ByteBuffer targetBuf = ByteBuffer.allocate(byteArray.length + 4);
        targetBuf.order(this.endianness);
        targetBuf.put(BitstreamDumper.integerToFourBytes(byteArray.length));
        targetBuf.put(byteArray);
        this.fileOutputHandle.write(targetBuf.array());
    }

    private BitstreamDumper(String fileFullPath, ByteOrder endianness) {
        assert ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN; // the code is written based on this assumption. Please revise if needed.
        this.fileOutputHandle = null;
        this.endianness = endianness;
        this.fileFullPath = fileFullPath;
    }

    public synchronized void writeByteArray(short[] shortArray, int length) throws IOException {
        writeByteArray(shortArray, 0, length);
    }

    public synchronized void writeByteArray(short[] shortArray, int offset, int length) throws IOException {
        ByteBuffer targetBuf = ByteBuffer.allocate(2 * length);
        targetBuf.order(this.endianness);
        // The array is copied directly only when offset is 0 and length covers all of it.
        // Otherwise the range from offset to offset + length is copied out first, and
        // System.arraycopy throws if that range runs past the array.
        if (length == shortArray.length && offset == 0) {
            // The short view shares content with targetBuf but keeps its own position, so
            // targetBuf stays at position 0 and all 2 * length bytes are written. With
            // little-endian order the short 0x0102 becomes the bytes 02 01.
            targetBuf.asShortBuffer().put(shortArray);
        } else {
            short[] subArray = new short[length];
            System.arraycopy(shortArray, offset, subArray, 0, length);
            targetBuf.asShortBuffer().put(subArray);
        }
        writeByteArray(targetBuf);
    }

    public synchronized void writeByteArrayWithFourByteSizeHeader(ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return;
        }
        if (this.fileOutputHandle == null) {
            throw new RuntimeException("BitstreamDumper not initialized.");
        }
        // The buffer is sized by capacity and filled from the source's current position up to its
        // limit, which advances the caller's buffer position.
        ByteBuffer targetBuf = ByteBuffer.allocate(byteBuffer.capacity() + 4);
        targetBuf.order(this.endianness);
        targetBuf.put(BitstreamDumper.integerToFourBytes(byteBuffer.capacity()));
        targetBuf.put(byteBuffer);
        this.fileOutputHandle.write(targetBuf.array());
    }

    public synchronized void writeByteArray(ShortBuffer shortBuffer) throws IOException {
        // The shorts are always laid out little-endian here, whatever the endianness field holds.
        int length = shortBuffer.capacity();
        ByteBuffer targetBuf = ByteBuffer.allocate(2 * length);
        targetBuf.order(ByteOrder.LITTLE_ENDIAN);
        targetBuf.asShortBuffer().put(shortBuffer);
        writeByteArray(targetBuf);
    }

    public synchronized void writeByteArray(ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return;
        }
        if (this.fileOutputHandle == null) {
            throw new RuntimeException("BitstreamDumper not initialized.");
        }
        ByteBuffer targetBuf = ByteBuffer.allocate(byteBuffer.capacity());
        targetBuf.order(this.endianness);
        targetBuf.put(byteBuffer);
        this.fileOutputHandle.write(targetBuf.array());
    }

    // Little-endian encoding of the value
    private static byte[] integerToFourBytes(int value) {
        // Shifts out each byte from lowest to highest, so 258 becomes 02, 01, 00, 00. ByteBuffer
        // order does not affect these bytes, because they are put as a byte array.
        return new byte[]{(byte) (value >> 0), (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

}
