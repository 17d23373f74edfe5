package com.caldenex.ask.db;

public class DataCache {
}
