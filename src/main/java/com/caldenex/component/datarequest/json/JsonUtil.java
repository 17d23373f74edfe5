package com.caldenex.component.datarequest.json;

/**
 * Another name the callers use for {@link com.caldenex.component.datarequest.util.JsonUtils}.
 */
public class JsonUtil extends com.caldenex.component.datarequest.util.JsonUtils {
}
