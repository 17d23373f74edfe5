package com.caldenex.ask.entity;

public class DoctorInfo {
}
