package com.caldenex.ask.util;

public class MyQuestionBtnHaveNewUtil {
}
