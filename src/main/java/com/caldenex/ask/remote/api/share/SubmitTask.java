package com.caldenex.ask.remote.api.share;

public class SubmitTask {
}
