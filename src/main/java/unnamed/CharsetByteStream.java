/*
 * Buffers the bytes of one line and decodes them with the owning reader's charset.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class CharsetByteStream extends ByteArrayOutputStream {
    public final LineReader reader;

    public CharsetByteStream(LineReader reader, int size) {
        super(size);
        this.reader = reader;
    }

    @Override
    public final String toString() {
        // Only one byte is dropped: bytes a, b, 13 decode as "ab", and a lone 13 gives an empty
        // string.
        int length = this.count;
        // Drop a trailing carriage return.
        if (length > 0 && this.buf[length - 1] == 13) {
            length--;
        }
        String line = null;
        try {
            line = new String(this.buf, 0, length, this.reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            ErrorUtils.propagate(e);
        }
        return line;
    }
}
