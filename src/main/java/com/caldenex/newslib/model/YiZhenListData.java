package com.caldenex.newslib.model;

public class YiZhenListData {
}
