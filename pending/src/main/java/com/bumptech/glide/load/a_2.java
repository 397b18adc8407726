/*
 * Runs an ordered list of ImageHeaderParser instances over one image source and returns the first
 * answer that is not unknown. b and a work on an InputStream, and c works on a ByteBuffer. Each
 * method rewinds the source after every parser, so the next parser and the caller start reading
 * from the same position. A null source or an empty parser list yields the unknown value.
 */
package com.bumptech.glide.load;

import pools.BytePool;

import streams.PooledBufferedInputStream;

import buffers.ByteBufferHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class a_2 {

    public static ImageHeaderParser.ImageType b(final List<ImageHeaderParser> parsers, final InputStream is, BytePool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Streams without mark support are wrapped in a PooledBufferedInputStream backed by the
        // given pool, so that reset can return to the start.
        final InputStream bufferedIs = !is.markSupported() ? new PooledBufferedInputStream(is, byteArrayPool) : is;
        // The mark's read limit is 5 * 1024 * 1024 = 5,242,880 bytes; a parser reading past it may
        // make reset fail.
        bufferedIs.mark(5 * 1024 * 1024);

        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            try {
                final ImageHeaderParser.ImageType type = parser.d(bufferedIs);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Resetting in finally runs even when a type is returned or a parser throws,
                // leaving the stream at the mark.
                bufferedIs.reset();
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(final List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            try {
                final ImageHeaderParser.ImageType type = parser.a(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewinding the buffer after each parser undoes whatever position that parser
                // advanced.
                ByteBufferHelpers.rewind(buffer);
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static int a(final ArrayList<ImageHeaderParser> parsers, InputStream is, BytePool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }

        final InputStream bufferedIs = !is.markSupported() ? new PooledBufferedInputStream(is, byteArrayPool) : is;
        bufferedIs.mark(5 * 1024 * 1024);

        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            final int orientation;
            try {
                orientation = parser.b(bufferedIs, byteArrayPool);
            } finally {
                bufferedIs.reset();
            }
            if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return orientation;
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }
}
