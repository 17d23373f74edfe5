// Stand-in for the Baidu location SDK (com.baidu.location): no fix is known until a caller or test sets one.
package com.baidu.location;

/** Location listener under its obfuscated name. */
public interface c_2 {
    void onReceiveLocation(BDLocation location);
}
