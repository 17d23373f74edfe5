// Stand-in for the Baidu location SDK (com.baidu.location): no fix is known until a caller or test sets one.
package com.baidu.location;

/** Location listener. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
