/*
 * Builds request parameters as a string map through chainable with methods, storing numbers as
 * their String.valueOf text. withSign adds a "sign" entry computed from the entries present at
 * that moment.
 */
package step.net;

import java.util.HashMap;

/**
 * Api接口参数
 */
public class ApiParams extends HashMap<String, String> {
    private static final long serialVersionUID = 8112047472727256876L;

    public ApiParams with(String key, String value) {
        put(key, value);
        return this;
    }

    public ApiParams with(String key, int value) {
        put(key, String.valueOf(value));
        return this;
    }

    public ApiParams with(String key, float value) {
        put(key, String.valueOf(value));
        return this;
    }

    /**
     * Adds the shared version and source fields. Two puts use the same empty key, so the later
     * value replaces the earlier one.
     */
    public ApiParams with(String version) {
        put("version", version);
        put("source", "YOUR_APP_SOURCE");
        put("", "android");
        put("", "");
        return this;
    }

    /**
     * Call this last: entries added afterwards are not covered by the sign, and calling it again
     * signs the earlier sign entry too.
     */
    public ApiParams withSign() {
        with("sign",ParamSigner.sign(this, ""));
        return this;
    }

}
