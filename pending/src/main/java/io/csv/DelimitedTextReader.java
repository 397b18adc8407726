package io.csv;

import java.io.Closeable;
import java.io.IOException;

/**
 * Reads delimited text over a CharSourceReader. Delimiters may be several characters long, and
 * quote, escape and comment characters are optional.
 */
public final class DelimitedTextReader implements Closeable {

    public static final String carriageReturn = Character.toString('\r'),
                    lineFeed = Character.toString('\n');

    public final CharSourceReader reader;

    public final char[] delimiterChars;

    public final char quoteChar, escapeChar, commentChar;

    public final boolean trimValues, ignoreEmptyLines;

    public final char[] matchBuffer, interleavedBuffer;

    public String lineSeparator;

    public DelimitedTextReader(final BaseMigration builder, final CharSourceReader reader) {
        this.reader = reader;
        delimiterChars = builder.delimiters.toCharArray();
        this.quoteChar = builder.quote == null ? '\ufffe' : builder.quote;
        this.escapeChar = builder.escape == null ? '\ufffe' : builder.escape;
        this.commentChar = builder.comment == null ? '\ufffe' : builder.comment;
        this.trimValues = builder.trimValues;
        this.ignoreEmptyLines = builder.ignoreEmptyLines;
        // Holds the delimiter characters after the first, so a one-character delimiter gives
        // length 0. The delimiters string must be non-empty, or this size is -1 and the
        // constructor throws.
        matchBuffer = new char[delimiterChars.length - 1];
        // Fits each delimiter character with a quote between each pair. For a 2-character
        // delimiter that is 2 * 2 - 1 = 3 chars.
        interleavedBuffer = new char[(delimiterChars.length * 2) - 1];
    }

    public static boolean isEndOfStream(final int i) {
        return i == -1;
    }

    /**
     * Returns the reader offset, plus one unless the last character read was a line break or an end marker.
     */
    public final long getCharacterPosition() {
        final int lastChar = reader.lastChar;
        // -1 and -2 are end markers. Like line breaks, they do not advance the reported position.
        if (lastChar != '\n' && lastChar != '\r' && lastChar != -2 && lastChar != -1) {
            return reader.offset + 1L;
        }
        return reader.offset;
    }

    @Override
    public final void close() throws IOException {
        reader.close();
    }

    /**
     * The caller has already consumed current, so only the remaining delimiter characters are
     * peeked and compared.
     */
    public final boolean startsWithDelimiter(final int current) throws IOException {
        if (current != delimiterChars[0]) {
            return false;
        }
        if (delimiterChars.length == 1) {
            return true;
        }
        final CharSourceReader r = reader;
        final char[] cbuf = matchBuffer;
        r.peek(cbuf);
        for (int i = 0; i < cbuf.length; ++i) {
            if (cbuf[i] != delimiterChars[i + 1]) {
                return false;
            }
        }
        // The rest of the delimiter is consumed only after the peek matched. End of stream during
        // that read counts as no match.
        return r.read(cbuf, 0, cbuf.length) != -1;
    }

    /**
     * Matches the first delimiter character followed by quote, delimiter character pairs. With
     * delimiter ",;" and quote '"' this matches the three chars ,";
     */
    public final boolean matchesInterleavedDelimiter() throws IOException {
        final CharSourceReader r = reader;
        final char[] cbuf = interleavedBuffer;
        r.peek(cbuf);
        if (cbuf[0] != delimiterChars[0]) {
            return false;
        }
        for (int i = 1; i < delimiterChars.length; ++i) {
            if (cbuf[(i * 2)] != delimiterChars[i] || cbuf[(i * 2) - 1] != quoteChar) {
                return false;
            }
        }
        return r.read(cbuf, 0, cbuf.length) != -1;
    }

    public final boolean handleLineBreak(int current) throws IOException {
        // CR followed by LF is folded into one break: the LF is consumed here so the caller sees a
        // single line end.
        if (current == '\r' && reader.peekChar() == '\n') {
            current = reader.read();
            if (lineSeparator == null) {
                lineSeparator = "\r\n";
            }
        }
        // remembers the first line separator encountered
        if (
                lineSeparator == null
                        && (
                                (current == '\n' && (lineSeparator = lineFeed) != null)
                                        || (current == '\r' && (lineSeparator = carriageReturn) != null)
                        )
        ) {
            ;
        }
        return current == '\n' || current == '\r';
    }

    public final int readEscapeSequence() throws IOException {
        final int escapee = reader.read();
        if (escapee == -1) {
            throw new IOException("EOF whilst processing escape sequence");
        }
        switch (escapee) {
            case 'b':
                return '\b';
            case 'n':
                return '\n';
            case 'r':
                return '\r';
            case 't':
                return '\t';
            case 'f':
                return '\f';
            case '\b':
                return '\b';
            case '\t':
                return '\t';
            case '\n':
                return '\n';
            case '\f':
                return '\f';
            case '\r':
                return '\r';
            default:
                if (escapee == quoteChar || escapee == escapeChar || escapee == commentChar) {
                    return escapee;
                }
                // An unknown escape gives -1, while end of stream throws instead. Callers must
                // tell the two apart.
                return -1;
        }
    }

}
