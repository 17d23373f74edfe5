package com.caldenex.ask.util;

public class BackButtonBinder {
}
