package com.caldenex.newslib.db;

public class NewsFavorites {
}
