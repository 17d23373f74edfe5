/*
 * Rebuilds an object from Java-serialized bytes, or from Base64 text of those bytes. Any failure
 * prints the error and yields null.
 */
package com.caldenex.router;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

public class ObjectCodec {
    /**
     * Malformed bytes or a class that cannot be loaded give null, not an exception.
     */
    public static Object deserialize(byte[] data) {
        Object obj = null;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            ObjectInputStream ois = new ObjectInputStream(bis);
            obj = ois.readObject();
            bis.close();
            ois.close();
        } catch (Exception e) {
            System.out.println("translation" + e.getMessage());
            e.printStackTrace();
        }
        return obj;
    }
    public static Object deserializeBase64(String data){
        // Null or empty text returns null without decoding.
        return !TextUtils.isEmpty(data) ? deserialize(Base64.decode(data.getBytes(), Base64.DEFAULT)) : null;
    }
}
