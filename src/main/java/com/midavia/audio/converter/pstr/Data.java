package com.midavia.audio.converter.pstr;

public class Data {
    public int imageId;
    public String txt;

    Data(int imageId, String str) {
        this.imageId = imageId;
        this.txt = str;

    }

    /**
     * Leaves txt null, so getTxt returns null for items built this way.
     */
    Data(int imageId) {
        this.imageId = imageId;
    }

    public String getTxt() {
        return txt;
    }
}
