package com.caldenex.selectPhoto.adapter;

public class SelectionListener {
}
