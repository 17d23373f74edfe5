package com.caldenex.ask.util;

public interface UpdateCallback {
}
