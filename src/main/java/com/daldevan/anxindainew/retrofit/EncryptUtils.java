/*
 * Hashes a string with MD5 and writes the 16-byte digest as 32 uppercase hex characters. getMD5
 * passes the raw digest to byte2hex.
 */
package com.daldevan.anxindainew.retrofit;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public class EncryptUtils {
    // 32位的MD5加密
    public static String getMD5(String content) {
        // Stays null, and null is returned, when no MD5 provider is available.
        String md5 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(content.getBytes());
            md5 = byte2hex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    // 二进制转十六进制
    public static String byte2hex(byte[] b) {
        String hs = "";
        String tmp = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF gives 0 to 255, and values below 16 get a leading zero: 0x0A gives
            // "a", then "0a", so every byte adds two digits.
            tmp = Integer.toHexString(b[i] & 0XFF);
            if (tmp.length() == 1) {
                hs = hs + "0" + tmp;
            } else {
                hs = hs + tmp;
            }
        }
        return hs.toUpperCase();
    }
}
