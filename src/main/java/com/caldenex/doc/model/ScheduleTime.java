package com.caldenex.doc.model;

public class ScheduleTime {
}
