package com.caldenex.selectPhoto.model;

import java.util.ArrayList;
import java.util.List;

/** A folder of pictures on the device: its name and the paths of its pictures, newest first. */
public class Album {

    public String name;
    public final List<String> paths = new ArrayList<String>();

    public Album(String name) {
        this.name = name;
    }
}
