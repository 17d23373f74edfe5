/*
 * Counts a collection's elements and treats null as empty; getSize is the same call under another
 * name.
 */
package com.caldenex.askxywy.util;

import java.util.Collection;

/** Null-safe list size. */
public class ListUtil {

    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int getSize(Collection<?> list) {
        return size(list);
    }
}
