package com.caldenex.ask.entity;

public class DiseaseContent {
}
