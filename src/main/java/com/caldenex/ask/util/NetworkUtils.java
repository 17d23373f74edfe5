package com.caldenex.ask.util;

/** The request guard of {@link NetworkUtil}, under the name the purchase screens use. */
public class NetworkUtils extends NetworkUtil {
}
