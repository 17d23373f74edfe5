package com.caldenex.ask.net.api;

public class ExpertManager {
}
