package com.caldenex.doc.data;

public class TopicsDataSource {
}
