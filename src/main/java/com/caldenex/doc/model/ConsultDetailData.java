package com.caldenex.doc.model;

public class ConsultDetailData {
}
