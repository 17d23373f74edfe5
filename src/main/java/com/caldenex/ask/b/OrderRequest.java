package com.caldenex.ask.b;

public class OrderRequest {
}
