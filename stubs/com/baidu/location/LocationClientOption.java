// Stand-in for the Baidu location SDK (com.baidu.location): no fix is known until a caller or test sets one.
package com.baidu.location;

/**
 * Location request settings. No locating engine stands behind this stand-in, so they change nothing;
 * the one-letter boolean setters are obfuscated names whose settings the callers do not show.
 */
public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpanMillis) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void a(boolean flag) {
    }

    public void b(boolean flag) {
    }

    public void c(boolean flag) {
    }

    public void d(boolean flag) {
    }

    public void e(boolean flag) {
    }

    public void f(boolean flag) {
    }

    public void g(boolean flag) {
    }

    public void h(boolean flag) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
