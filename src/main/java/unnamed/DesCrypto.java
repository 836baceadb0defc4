/*
 * Two static helpers built on one cipher factory. encryptToHex turns text into hex, and
 * decryptFromHex reverses it with the same key string.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) of UTF-8 text, written as upper-case hex. The key is the first 8 bytes
 * of the key string's UTF-8 bytes.
 */
public class DesCrypto {

    public static String encryptToHex(String text, String key) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8"));
            return Md5Util.toHex(encrypted, "", true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decryptFromHex(String hex, String key) {
        // Hex is read two characters per byte, so "0A" becomes 10 and an odd trailing character is
        // dropped. A non-hex pair throws NumberFormatException here, outside the try, so that
        // exception is not wrapped.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), "UTF-8");
        } catch (Exception e) {
            // A wrong key or damaged data usually fails the padding check and reaches the caller
            // as an IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // DESKeySpec throws if fewer than 8 bytes are given, and the caller sees that exception
        // wrapped.
        DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        return cipher;
    }
}
