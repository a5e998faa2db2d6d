/*
 * Converts between strings and UTF-8 bytes. decodeUtf8 decodes strictly and turns any coding error
 * into a 1007 InvalidDataException. encodeUtf8 converts a string to its UTF-8 bytes.
 */
package app.util3;

import com.mixpanel.android.java_websocket.exceptions.InvalidDataException;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public class Utf8Codec {

    /**
     * Shared and mutable. REPORT makes malformed or unmappable input throw, and changing the value
     * alters every later decode.
     */
    public static CodingErrorAction codingErrorAction = CodingErrorAction.REPORT;

    /**
     * Marks the buffer before decoding and resets it afterwards, so on success the caller's
     * position is unchanged. When an error is thrown, the reset is skipped.
     */
    public static String decodeUtf8(ByteBuffer buf) throws InvalidDataException {
        CharsetDecoder decode = Charset.forName("UTF8").newDecoder();
        decode.onMalformedInput(codingErrorAction);
        decode.onUnmappableCharacter(codingErrorAction);
        try {
            ((Buffer) buf).mark();
            String s = decode.decode(buf).toString();
            ((Buffer) buf).reset();
            return s;
        } catch (CharacterCodingException e) {
            // 1007: invalid frame payload data
            throw new InvalidDataException(1007, e);
        }
    }

    public static byte[] encodeUtf8(String utf) {
        try {
            return utf.getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is wrapped as
            // unchecked instead of declared.
            throw new RuntimeException(e);
        }
    }
}
