/*
 * Produces MD5 signatures through one shared instance: sign encodes the text as UTF-8 and passes
 * the bytes to Md5Util.
 */
package com.daldevan.anxindainew.lianlian;

import java.io.UnsupportedEncodingException;

import unnamed.Md5Util;

/**
 * MD5 signatures: the lower-case hex MD5 of a string's UTF-8 bytes.
 */
public class Md5Algorithm {
    private static final Md5Algorithm INSTANCE = new Md5Algorithm();

    public static Md5Algorithm getInstance() {
        return INSTANCE;
    }

    public String sign(String content) {
        try {
            return Md5Util.md5Hex(content.getBytes("UTF-8"), false);
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so wrapping this checked exception in an
            // unchecked one keeps sign free of a throws clause.
            throw new RuntimeException(e);
        }
    }
}
