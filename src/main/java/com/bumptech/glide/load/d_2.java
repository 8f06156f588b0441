/*
 * Probes an image stream with a list of header parsers and returns the first result that isn't the
 * no-result value, -1 for a() and UNKNOWN for b(). The stream is marked once and reset after every
 * parser, so each parser starts from the same position.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pools.BytePool;

public final class d_2 {
    public static int a(List<ImageHeaderParser> handlers, InputStream is, BytePool byteArrayPool) throws IOException {
        // A null stream returns at once; an empty parser list also gives -1, after marking.
        if (is == null) {
            return -1;
        }
        // A stream without mark support is replaced by an object built from it and the pool, and
        // that object is used from here on.
        if (!is.markSupported()) {
            is = new com.bumptech.glide.load.resource.bitmap.f_2(is, byteArrayPool);
        }
        // Allow up to 5 MiB to be read while probing the header
        is.mark(5242880);
        int handlersSize = handlers.size();
        for (int i = 0; i < handlersSize; i++) {
            ImageHeaderParser parser = handlers.get(i);
            try {
                int orientation = parser.b(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Runs even if the parser throws, and the exception then propagates. For example,
                // parsers returning -1 then 6 give 6, with the stream reset twice.
                is.reset();
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> handlers, InputStream is, BytePool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new com.bumptech.glide.load.resource.bitmap.f_2(is, byteArrayPool);
        }
        // Same read limit as a().
        is.mark(5242880);
        int handlersSize = handlers.size();
        for (int i = 0; i < handlersSize; i++) {
            ImageHeaderParser parser = handlers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.c(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
