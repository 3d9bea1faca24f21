package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;

/**
 * App helper that the shrinker parked in Glide's package: a subtitle file as a media item's
 * subtitle configuration (its type from the file's name).
 */
public final class SubtitleHelper {
    private SubtitleHelper() {
    }

    public static MediaItem.SubtitleConfiguration subtitleConfiguration(Context context, Uri uri, String language, boolean selected) {
        // The chooser hands a content URI whose last segment is the row id: the type comes from
        // the file's display name, or from the path where nothing provides one (a file URI).
        String name = uri.getLastPathSegment();
        // Try-with-resources closes the cursor. A null or empty cursor leaves the path segment as
        // the name.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        // A null name becomes "null", which matches no suffix and falls back to SubRip.
        // Lower-casing lets ".VTT" match as well.
        name = String.valueOf(name).toLowerCase();
        // Every name not ending in .vtt, .ass or .ssa is treated as SubRip.
        String type = name.endsWith(".vtt") ? MimeTypes.TEXT_VTT : name.endsWith(".ass") || name.endsWith(".ssa")
                ? MimeTypes.TEXT_SSA : MimeTypes.APPLICATION_SUBRIP;
        // Only a selected track gets the default flag; 0 sets no flags.
        return new MediaItem.SubtitleConfiguration.Builder(uri).setMimeType(type).setLanguage(language)
                .setSelectionFlags(selected ? C.SELECTION_FLAG_DEFAULT : 0).build();
    }
}
