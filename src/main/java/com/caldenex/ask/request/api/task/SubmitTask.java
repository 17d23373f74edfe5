package com.caldenex.ask.request.api.task;

public class SubmitTask {
}
