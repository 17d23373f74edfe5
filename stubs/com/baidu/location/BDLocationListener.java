// Stand-in for the Baidu location SDK (com.baidu.location): no fix is known until a caller or test sets one.
package com.baidu.location;

/** Location listener under its real name. */
public interface BDLocationListener extends c_2 {
}
