package com.caldenex.ask.net.api.task;

public class PointsFetchTask {
}
