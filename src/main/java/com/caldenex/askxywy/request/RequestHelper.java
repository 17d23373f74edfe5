/*
 * Signs request parameters, builds network requests and judges replies. generateSign sorts
 * parameters by key, joins them as key=value pairs and digests them with a private key, and
 * generateMergedSign signs two parameter sets together. The newXxxRequest methods configure a
 * DataRequestWrapper with the application context and execute it at once. checkResponse decides
 * whether a reply counts as successful, can show its message as a toast and handles session codes
 * with a dialog.
 */
package com.caldenex.askxywy.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.network.ApiParams;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.LogUtil2;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.DataRequestWrapper;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.component.datarequest.util.DigestUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 请求帮助类 主要处理业务编写
 */
public final class RequestHelper {

    /**
     * 生成sign
     */
    public static String generateSign(ApiParams params, String privateKey) {
        // Sorting by key makes the signature independent of the map's iteration order.
        List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        // Example: entries b=2 and a=1 give "a=1&b=2" with no & after the last pair; an empty map
        // leaves an empty string, so only the private key is digested.
        String sb = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb += list.get(i).getKey() + "=" + list.get(i).getValue();
            } else {
                sb += list.get(i).getKey() + "=" + list.get(i).getValue() + "&";
            }
        }
        LogUtil2.debug("TAG_SUBMIT-sign", sb);
        // The private key is appended with no separator before digesting.
        return DigestUtil.digest(sb + privateKey);

    }

    /**
     * 生成合并新参数的sign
     */
    public static String generateMergedSign(ApiParams params, ApiParams params2, String privateKey) {
        // A new map is built so neither argument is changed; params2 is added last, so on a shared
        // key its value is the one signed, and a null params2 signs params alone.
        ApiParams mParams = new ApiParams();
        mParams.putAll(params);
        if (params2 != null) {
            mParams.putAll(params2);
        }
        return generateSign(mParams, privateKey);

    }

    /**
     * 网络get请求
     *
     * @param host            host
     * @param path            path
     * @param params          请求的params
     * @param responseCallback 返回监听
     * @param reponseType      返回对应的Type
     */
    public static DataRequestWrapper newGetRequest(String host, String path, Map<String, String> params,
                                                   ResponseCallback responseCallback, Type reponseType,
                                                   Object tag, boolean interruptOldRequest) {
        // GET carries no headers; the wrapper is executed before it is returned to the caller.
        DataRequestWrapper dataRequestWrapper = new DataRequestWrapper.Builder(DataRequestWrapper.DataRequestMethod.GET, host,
                responseCallback).setPath(path).setParams(params).setResponseType(reponseType).setTag(tag)
                .setInterruptOldRequest(interruptOldRequest).build();

        dataRequestWrapper.setContext(XywyApp.getAppContext());

        dataRequestWrapper.execute();

        return dataRequestWrapper;

    }


    /**
     * @param host             域名
     * @param path             路由
     * @param params           参数
     * @param heads            头部
     * @param files            上传文件
     * @param callback         返回回调
     * @param cls              返回实体类型
     * @param tag              标签
     * @param interruptRequest 是否中断请求
     */
    public static DataRequestWrapper newMultipartRequest(String host, String path, Map<String, String> params,
                                                         Map<String, String> heads, Map<String, File> files,
                                                         ResponseCallback callback, Type cls, Object tag, boolean interruptRequest) {

        // Like the POST builder but MULTIPART, adding the files map to the parameters and headers.
        DataRequestWrapper requestWrapper = new DataRequestWrapper.Builder(DataRequestWrapper.DataRequestMethod.MULTIPART, host, callback)
                .setPath(path).setParams(params).setHeaders(heads).setFiles(files)
                .setResponseType(cls).setTag(tag).setInterruptOldRequest(interruptRequest).build();

        requestWrapper.setContext(XywyApp.getAppContext());

        requestWrapper.execute();

        return requestWrapper;

    }


    /**
     * @param host             域名
     * @param path             路由
     * @param params           参数
     * @param heads            头部
     * @param files            上传文件
     * @param bitmaps          图片
     * @param callback         返回回调
     * @param cls              返回实体类型
     * @param tag              标签
     * @param interruptRequest 是否中断请求
     */
    public static DataRequestWrapper newMultipartBitmapRequest(String host, String path, Map<String, String> params,
                                                               Map<String, String> heads, Map<String, File> files, Map<String, Bitmap> bitmaps,
                                                               ResponseCallback callback, Type cls, Object tag, boolean interruptRequest) {

        // Differs from newMultipartRequest only by also passing the bitmaps map to the builder.
        DataRequestWrapper requestWrapper = new DataRequestWrapper.Builder(DataRequestWrapper.DataRequestMethod.MULTIPART, host, callback)
                .setPath(path).setParams(params).setHeaders(heads).setFiles(files)
                .setResponseType(cls).setTag(tag).setBitmaps(bitmaps).setInterruptOldRequest(interruptRequest).build();

        requestWrapper.setContext(XywyApp.getAppContext());

        requestWrapper.execute();

        return requestWrapper;

    }


    /**
     * 网络post请求
     *
     * @param host             host
     * @param path             path
     * @param params           请求的params
     * @param responseCallback 返回监听
     * @param reponseType      返回对应的Type
     */
    public static DataRequestWrapper newPostRequest(String host, String path, Map<String, String> params, Map<String, String> heads,
                                                    ResponseCallback responseCallback, Type reponseType,
                                                    Object tag, boolean interruptOldRequest) {
        // Unlike newGetRequest, headers are passed to the builder.
        DataRequestWrapper dataRequestWrapper = new DataRequestWrapper.Builder(DataRequestWrapper.DataRequestMethod.POST, host,
                responseCallback).setPath(path).setParams(params).setHeaders(heads).setResponseType(reponseType).setTag(tag)
                .setInterruptOldRequest(interruptOldRequest).build();

        dataRequestWrapper.setContext(XywyApp.getAppContext());

        dataRequestWrapper.execute();

        return dataRequestWrapper;

    }


    /**
     * 检查请求返回结果
     */
    public static boolean checkResponse(Context context, BaseData baseData, boolean isfinish) {

        boolean haserror;

        // The result is true only when the code is between 0 and 10000 inclusive; negative codes,
        // larger codes such as 10288, and null data give false.
        if (baseData == null || baseData.getCode() < 0 || baseData.getCode() > 10000) {
            haserror = false;
        } else {
            haserror = true;
        }
        // Null data returns here, before any toast or dialog.
        if (baseData == null) return false;


        // A toast is shown only when the caller passes isfinish and the reply failed; code -1
        // first has its message replaced with the no-network string.
        if (!haserror && isfinish) {
            if (baseData.getCode() == -1) {  // 断网的时候
                baseData.setMsg(context.getString(R.string.no_network));
            }
            // Skips the toast when the message is null or empty.
            if (!TextUtils.isEmpty(baseData.getMsg())) {
                Toast.makeText(context, baseData.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        /**统一处理elsecode*/
        switch (baseData.getCode()) {
            // These session codes are above 10000, so the method also returns false; the dialog
            // appears only while MainActivity.instance is set, but the data is marked intermediate
            // either way.
            case 10288:
                if (null != MainActivity.instance) {
                    DialogUtils.showSessionExpiredDialog(MainActivity.instance, "你的账号已在其他设备登录，如非本人操作，则密码可能已经泄露。");
                }
                baseData.setIntermediate(true);
                break;
            // Codes 10289 to 10293 share one dialog telling the user to log in again.
            case 10289:
            case 10290:
            case 10291:
            case 10292:
            case 10293:
                if (null != MainActivity.instance) {
                    DialogUtils.showSessionExpiredDialog(MainActivity.instance, "网络异常，请重新登录。");
                }
                baseData.setIntermediate(true);
                break;
            default:
                break;
        }
        return haserror;
    }

}
