package com.caldenex.selectPhoto.model;

public class Album {
}
