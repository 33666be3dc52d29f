/*
 * Static HTTP helpers: one decodes a byte array as UTF-8 text, and the other sends a synchronous
 * POST with an empty body and reads the whole response body into memory. The POST blocks the
 * calling thread until the response has been read completely or has failed.
 */
package com.evnono.clearvrdecoder.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HTTPHelpers {

    private HTTPHelpers() {
    }

    public static String fromUtf8Bytes(byte[] bytes) {
        // Malformed UTF-8 sequences become replacement characters instead of causing an exception.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * POSTs an empty body to the URL and returns the response body.
     *
     * @throws IOException on a connection failure or a non-2xx response.
     */
    public static byte[] doHTTPostSync(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // A fixed length of zero sends Content-Length: 0 instead of a chunked body.
            connection.setFixedLengthStreamingMode(0);
            // Closing the empty output stream finishes the request before the response code is
            // read.
            connection.getOutputStream().close();
            int responseCode = connection.getResponseCode();
            // Any response outside 200..299 ends the call with an IOException, and its body is not
            // read.
            if (responseCode < 200 || responseCode > 299) {
                throw new IOException(String.format("HTTP POST to %s failed with response code %d", url, responseCode));
            }
            try (InputStream inputStream = connection.getInputStream()) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The body is copied in 4096-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[4096];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                return outputStream.toByteArray();
            }
        } finally {
            // Runs on success and on every exception, so the connection is released either way.
            connection.disconnect();
        }
    }
}
