package com.caldenex.component.datarequest.util;

/**
 * Another name the callers use for {@link JsonUtils}.
 */
public class JsonUtil extends JsonUtils {
}
