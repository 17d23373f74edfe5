package com.caldenex.component.datarequest.json;

/**
 * Another name the callers use for {@link com.caldenex.component.datarequest.util.JsonUtils}.
 */
public class JsonUtils extends com.caldenex.component.datarequest.util.JsonUtils {
}
