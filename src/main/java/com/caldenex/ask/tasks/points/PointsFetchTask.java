package com.caldenex.ask.tasks.points;

public class PointsFetchTask {
}
