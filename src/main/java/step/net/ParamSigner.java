/*
 * Computes a request signature. Entries are sorted by key, joined as key=value pairs with "&"
 * between them, the channel text is appended, and DigestUtil.digest hashes the result.
 */
package step.net;

import com.caldenex.component.datarequest.util.DigestUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 接口参数签名
 */
public class ParamSigner {

    public static String sign(ApiParams params, String channel) {
        List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        // Sorting by key with String.compareTo makes the signature independent of HashMap
        // iteration order.
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        String linkStr = "";
        int size = list.size();

        for (int i = 0; i < list.size(); i++) {
            // The last pair gets no trailing "&". For example, {b=2, a=1} with channel "x" yields
            // "a=1&b=2x".
            if (i == size - 1) {
                linkStr += list.get(i).getKey() + "=" + list.get(i).getValue();
            } else {
                linkStr += list.get(i).getKey() + "=" + list.get(i).getValue() + "&";
            }
        }
        // The channel is appended directly with no separator, so signer and verifier must join it
        // the same way.
        linkStr = linkStr + channel;
        String md5 = DigestUtil.digest(linkStr);
        return md5;

    }

}
