package com.almera.dms.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtils {

    public static String md5(String content) {
        if (CommonUtils.isEmptyString(content)) {
            return null;
        }

        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : md5) {
                builder.append(Integer.toHexString(b >> 4 & 0x0F));
                builder.append(Integer.toHexString(b & 0x0F));
            }
            return builder.toString().toLowerCase();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

}
