package com.caldenex.ask.model;

public class OrderModel {
}
