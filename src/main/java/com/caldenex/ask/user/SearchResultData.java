package com.caldenex.ask.user;

public class SearchResultData {
}
