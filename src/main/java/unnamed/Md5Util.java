package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Simple MD5 hashing utility. */
public final class Md5Util {
    /** Hexlify byte array with a separator string. */
    public static String toHex(byte[] bytes, String separator, boolean upper) {
        StringBuilder out = new StringBuilder();
        for (byte byteVal : bytes) {
            // Masking with 0xff maps negative bytes to 0..255, so (byte) -1 gives "ff", not
            // "ffffffff".
            String hex = Integer.toHexString(byteVal & 0xff);
            if (upper) {
                hex = hex.toUpperCase();
            }
            // Each byte always takes two characters, e.g. 0x0a gives "0a".
            if (hex.length() == 1) {
                out.append("0");
            }
            // The separator is also appended after the last byte.
            out.append(hex).append(separator);
        }
        return out.toString();
    }
    /** MD5-hash some bytes and return a hex string, uppercase if requested. */
    public static String md5Hex(byte[] bytes, boolean isUpper) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(bytes);
            return Md5Util.toHex(digest.digest(), "", isUpper);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new RuntimeException(e);
        }
    }
}
