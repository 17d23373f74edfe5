package com.caldenex.data.model;

public class QuestionRecord {
}
