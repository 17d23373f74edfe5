/*
 * Computes a file's MD5 as lowercase hex; UpgradeManager uses it to check a downloaded package
 * against the server key. All calls share one MessageDigest, so fileMd5 is synchronized, and
 * digest() resets it for the next call.
 */
package com.caldenex.oauth.util;

import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    private static MessageDigest digest = null;
    private static char HEX_DIGITS[] = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            L.d("MD5FileUtil messagedigest初始化失败", e.toString());
        }
    }

    public static synchronized String fileMd5(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            FileChannel ch = in.getChannel();
            // Maps the whole file read-only and feeds it to the digest in one update; the finally
            // block closes the stream even if mapping fails.
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file
                    .length());
            digest.update(byteBuffer);
            return bytesToHex(digest.digest());
        } finally {
            in.close();
        }
    }

    private static String bytesToHex(byte[] bytes) {
        return bytesToHexRange(bytes, 0, bytes.length);
    }

    private static String bytesToHexRange(byte[] bytes, int offset, int length) {
        StringBuffer sb = new StringBuffer(length * 2);
        for (int i = offset; i < offset + length; i++) {
            appendHexPair(bytes[i], sb);
        }
        return sb.toString();
    }

    private static void appendHexPair(byte bt, StringBuffer sb) {
        // Writes the high nibble, then the low one: byte 0x3A gives '3' then 'a'. Masking after
        // sign extension keeps each index in 0 to 15, so -1 gives 'f','f'.
        char c0 = HEX_DIGITS[(bt & 0xf0) >> 4];
        char c1 = HEX_DIGITS[bt & 0xf];
        sb.append(c0);
        sb.append(c1);
    }

}
