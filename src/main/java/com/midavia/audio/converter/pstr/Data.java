/*
 * Holds one grid entry: a drawable resource id and a text value, which stays null when the
 * one-argument constructor is used.
 */
package com.midavia.audio.converter.pstr;

public class Data {
    public int imageId;
    public String txt;

    Data(int imageId, String txt) {
        this.imageId = imageId;
        this.txt = txt;

    }

    Data(int imageId) {
        this.imageId = imageId;
    }

    public String getTxt() {
        return txt;
    }
}
