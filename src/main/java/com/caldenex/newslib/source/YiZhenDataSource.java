package com.caldenex.newslib.source;

public class YiZhenDataSource {
}
