package com.caldenex.ask.tasks.points;

public interface PointsCallback {
}
