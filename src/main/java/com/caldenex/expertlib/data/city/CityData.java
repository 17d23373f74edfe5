package com.caldenex.expertlib.data.city;

public class CityData {
}
