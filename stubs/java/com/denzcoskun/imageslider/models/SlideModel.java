package com.denzcoskun.imageslider.models;

/** Stand-in for the image slider library's slide (not served by any registry): an image URL. */
public final class SlideModel {
    public final String imageUrl;

    public SlideModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
