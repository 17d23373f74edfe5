package com.caldenex.newslib.data;

public class YiZhenListData {
}
