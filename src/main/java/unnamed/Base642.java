/*
 * Encodes bytes to standard Base64 text with a newline after each 76 output characters, and
 * decodes Base64 back to bytes, skipping line feeds, carriage returns, spaces and tabs. Both
 * methods are static and share only the alphabet table; decode passes the full array length to
 * decodeWithLength.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class Base642 {
    private static final byte[] EMPTY_BYTES = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    public static String encodeToString( byte[] bytes, String charset )
            throws UnsupportedEncodingException {
        // Sizing example: 5 input bytes give encodedLength 6 and a 9-byte buffer; the full group
        // writes 4 characters, the 2-byte tail writes 4 more, and only these 8 become the string.
        int encodedLength = bytes.length * 4 / 3;
        byte[] out = new byte[encodedLength + ( encodedLength / 76 + 3 )];
        int fullLength = bytes.length - bytes.length % 3;
        int lineBreaks = 0;
        int pos = 0;

        for ( int i = 0; i < fullLength; i += 3 ) {
            // The & 255 masks stop negative Java bytes from sign-extending before the shifts.
            out[pos++] = EMPTY_BYTES[( bytes[i] & 255 ) >> 2];
            out[pos++] = EMPTY_BYTES[( bytes[i] & 3 ) << 4 | ( bytes[i + 1] & 255 ) >> 4];
            out[pos++] = EMPTY_BYTES[( bytes[i + 1] & 15 ) << 2 | ( bytes[i + 2] & 255 ) >> 6];
            out[pos++] = EMPTY_BYTES[bytes[i + 2] & 63];
            // line break after every 76 output characters
            if ( ( pos - lineBreaks ) % 76 == 0 && pos != 0 ) {
                // Subtracting lineBreaks counts only alphabet characters, and the check runs only
                // after full groups, so a newline never splits a group.
                out[pos++] = 10;
                lineBreaks++;
            }
        }

        // One leftover byte gives two characters and two '=' pads, and two leftover bytes give
        // three characters and one pad, keeping the length a multiple of four.
        switch ( bytes.length % 3 ) {
            case 1:
                out[pos++] = EMPTY_BYTES[( bytes[fullLength] & 255 ) >> 2];
                out[pos++] = EMPTY_BYTES[( bytes[fullLength] & 3 ) << 4];
                out[pos++] = 61;
                out[pos++] = 61;
                break;
            case 2:
                out[pos++] = EMPTY_BYTES[( bytes[fullLength] & 255 ) >> 2];
                out[pos++] = EMPTY_BYTES[( bytes[fullLength] & 3 ) << 4 | ( bytes[fullLength + 1] & 255 ) >> 4];
                out[pos++] = EMPTY_BYTES[( bytes[fullLength + 1] & 15 ) << 2];
                out[pos++] = 61;
                break;
            default:
                break;
        }

        return new String( out, 0, pos, charset );
    }

    public static byte[] decode( byte[] bytes ) {
        return decodeWithLength( bytes, bytes.length );
    }

    public static byte[] decodeWithLength( byte[] bytes, int length ) {
        // Input shorter than four bytes yields an empty array without reading anything.
        int maxLength = length / 4 * 3;
        byte[] out;
        if ( maxLength == 0 ) {
            out = new byte[0];
        } else {
            byte[] decoded = new byte[maxLength];
            int padding = 0;

            // skip trailing whitespace and count trailing '=' padding
            while ( true ) {
                byte last = bytes[length - 1];
                if ( last != 10 && last != 13 && last != 32 && last != 9 ) {
                    if ( last != 61 ) {
                        break;
                    }

                    ++padding;
                }

                --length;
            }

            int accumulator = 0;
            int count = 0;
            int pos = 0;

            for ( int i = 0; i < length; ++i ) {
                int value = bytes[i];
                if ( value != 10 && value != 13 && value != 32 && value != 9 ) {
                    // A–Z map to 0–25, a–z to 26–51, digits to 52–61, '+' to 62 and '/' to 63; any
                    // other non-whitespace byte, including an '=' before the trailing run, returns
                    // null.
                    if ( value >= 65 && value <= 90 ) {
                        value -= 65;
                    } else if ( value >= 97 && value <= 122 ) {
                        value -= 71;
                    } else if ( value >= 48 && value <= 57 ) {
                        value += 4;
                    } else if ( value == 43 ) {
                        value = 62;
                    } else {
                        if ( value != 47 ) {
                            return null;
                        }

                        value = 63;
                    }

                    // Every fourth character flushes the 24 accumulated bits as bytes taken from
                    // bits 16–23, 8–15 and 0–7.
                    accumulator = accumulator << 6 | (byte) value;
                    if ( count % 4 == 3 ) {
                        decoded[pos++] = (byte) ( ( 16711680 & accumulator ) >> 16 );
                        decoded[pos++] = (byte) ( ( '\uff00' & accumulator ) >> 8 );
                        decoded[pos++] = (byte) ( accumulator & 255 );
                    }

                    ++count;
                }
            }

            if ( padding > 0 ) {
                // "TWE=" leaves 19, 22 and 4 with padding 1; shifting by 6 fills 24 bits and
                // yields bytes 0x4D and 0x61, while padding 2 yields one byte.
                accumulator <<= padding * 6;
                decoded[pos++] = (byte) ( ( 16711680 & accumulator ) >> 16 );
                if ( padding == 1 ) {
                    decoded[pos++] = (byte) ( ( '\uff00' & accumulator ) >> 8 );
                }
            }

            out = new byte[pos];
            System.arraycopy( decoded, 0, out, 0, pos );
        }

        return out;
    }
}
