package com.caldenex.ask.d;

public class OrderItem {
}
