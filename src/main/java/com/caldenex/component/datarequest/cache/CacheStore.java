/*
 * Writes and reads single objects with Java serialization, one file per path; save gives true only
 * when writeObject finishes, and read gives null for a missing file or any failure.
 */
package com.caldenex.component.datarequest.cache;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps one serializable object per file. A failed write or read is logged; read gives null then.
 */
public final class CacheStore {

    private static final String TAG = "CacheStore";

    private CacheStore() {
    }

    public static boolean save(String path, Object value) {
        File file = new File(path);
        File dir = file.getParentFile();
        // Parent folders are made first so a path under a new folder can be written; the mkdirs
        // result is not checked, so a failure shows up as the open below throwing.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            // A value that is not Serializable throws here, and save gives false.
            out.writeObject(value);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "cannot write " + path, e);
            return false;
        } finally {
            close(out);
        }
    }

    public static Object read(String path) {
        File file = new File(path);
        // A missing path returns null without a log entry.
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            return in.readObject();
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + path, e);
            return null;
        } finally {
            // Closing the object stream closes the file stream too; the second close covers a
            // failure while making the object stream.
            close(in);
            close(fileIn);
        }
    }

    public static Object load(String path) {
        return read(path);
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
                // nothing left to do
            }
        }
    }
}
