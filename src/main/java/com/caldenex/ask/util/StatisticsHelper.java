package com.caldenex.ask.util;

public class StatisticsHelper {
}
