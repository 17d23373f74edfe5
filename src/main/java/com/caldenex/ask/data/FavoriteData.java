package com.caldenex.ask.data;

public class FavoriteData {
}
