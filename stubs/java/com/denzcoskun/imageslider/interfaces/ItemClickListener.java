package com.denzcoskun.imageslider.interfaces;

/** Stand-in for the image slider library's item click listener: the tapped slide. */
public interface ItemClickListener {
    void onItemSelected(int position);
}
