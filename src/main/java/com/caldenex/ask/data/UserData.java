package com.caldenex.ask.data;

public class UserData {
}
