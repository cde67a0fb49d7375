/*
 * Compresses text with zlib deflate and Base64-encodes the result, and reverses both steps.
 * compress turns the string into bytes with the platform default charset, deflates them into a
 * growing buffer and hands the bytes to bytesToBase64String. decompress decodes with
 * base64ToBytes, inflates until the stream ends and rebuilds a string with the same default
 * charset, so it expects input produced the way compress produces it.
 */
package com.optimizely.ab.android.event_handler;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.apache.commons.codec.binary.Base64;

/**
 * Provides utilities for compressing and base64-encoding data.
 */
public class EventHandlerUtils {

    // Base64String conversion

    static String bytesToBase64String(byte[] bytes) {
        // A null array gives an empty string rather than an exception.
        return bytes != null ? new String(Base64.encodeBase64(bytes)) : "";
    }

    static byte[] base64ToBytes(String base64String) {
        // A null argument throws NullPointerException from getBytes before any decoding happens.
        return Base64.decodeBase64(base64String.getBytes());
    }


    // Compression

    public static String compress(@NonNull String string) throws IOException {
        // Compress the bytes
        byte[] input = string.getBytes();
        Deflater deflater = new java.util.zip.Deflater();
        deflater.setInput(input);

        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream(input.length)) {
            // finish() must come before the loop, because finished() only turns true once finish()
            // was called and all output was drained; without it the loop would never end.
            deflater.finish();
            byte[] buffer = new byte[32 * 1024];
            while (!deflater.finished()) {
                int bytesCompressed = deflater.deflate(buffer);
                outputStream.write(buffer, 0, bytesCompressed);
            }
            byte[] output = outputStream.toByteArray();
            return bytesToBase64String(output);
        } finally {
            // end() releases the deflater's native memory even if writing or encoding throws.
            deflater.end();
        }
    }

    public static String decompress(@NonNull String base64String) throws Exception {
        byte[] input = base64ToBytes(base64String);
        Inflater inflater = new java.util.zip.Inflater();
        inflater.setInput(input);

        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream(input.length)) {
            byte[] buffer = new byte[32 * 1024];
            while (!inflater.finished()) {
                int bytesDecompressed = inflater.inflate(buffer);
                // Zero output while the inflater wants more input means the data ran out before
                // the stream end; without this check the loop would spin forever on truncated
                // input.
                if (bytesDecompressed == 0 && inflater.needsInput()) {
                    throw new java.util.zip.DataFormatException("Compressed data is incomplete");
                }
                outputStream.write(buffer, 0, bytesDecompressed);
            }
            // Uses the platform default charset, matching the getBytes() call in compress.
            return outputStream.toString();
        } finally {
            inflater.end();
        }
    }
}
