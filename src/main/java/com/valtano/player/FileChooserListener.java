package com.valtano.player;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/** A file picked in the chooser: returns its content URI as the result and closes the chooser. */
public final class FileChooserListener implements DialogInterface.OnClickListener {
    public final MediaStoreChooserActivity activity;
    public final Integer[] ids;

    public FileChooserListener(MediaStoreChooserActivity activity, Integer[] ids) {
        this.activity = activity;
        this.ids = ids;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same table that the chooser listed: files for subtitles, videos otherwise.
        Uri table = activity.subtitles
                ? MediaStore.Files.getContentUri("external")
                : MediaStore.Video.Media.getContentUri("external");
        Intent data = new Intent();
        data.setData(ContentUris.withAppendedId(table, ids[which]));
        activity.setResult(MediaStoreChooserActivity.RESULT_OK, data);
        // Finishing right after setResult hands the URI back to the caller.
        activity.finish();
    }
}
