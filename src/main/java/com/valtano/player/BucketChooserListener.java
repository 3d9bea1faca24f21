/*
 * Opens a new chooser on the picked folder. It passes on whether subtitles are being chosen and
 * waits for that chooser's result under request code 0.
 */
package com.valtano.player;

import android.content.DialogInterface;
import android.content.Intent;

/** A folder picked in the chooser: opens the chooser on that folder's files, for a result. */
public final class BucketChooserListener implements DialogInterface.OnClickListener {
    public final MediaStoreChooserActivity activity;
    /**
     * These two arrays run in parallel and are indexed by the dialog row, so both need one entry
     * for each listed folder.
     */
    public final Integer[] bucketIds;
    public final String[] bucketNames;

    public BucketChooserListener(MediaStoreChooserActivity activity, Integer[] bucketIds, String[] bucketNames) {
        this.activity = activity;
        this.bucketIds = bucketIds;
        this.bucketNames = bucketNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, MediaStoreChooserActivity.class);
        intent.putExtra("BUCKET_ID", bucketIds[which].intValue());
        intent.putExtra("SUBTITLES", activity.subtitles);
        intent.putExtra("TITLE", bucketNames[which]);
        activity.startActivityForResult(intent, 0);
    }
}
