package com.caldenex.doc.model;

public class PlusTimeInfo {
}
