package com.caldenex.ill.data;

public class IllnessLocalStore {
}
