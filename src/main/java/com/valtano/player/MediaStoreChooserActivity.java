/*
 * Lets the user pick a video from the device media store, or a subtitle file when SUBTITLES is
 * set, in two levels. Without a BUCKET_ID extra it lists folders (buckets); with one it lists that
 * folder's files. onCreate reads the extras, then shows the picker or first asks for the storage
 * permission, and the permission callback returns to showPicker. queryBuckets serves both levels
 * by returning sorted id-to-name pairs, whose keys and values become parallel arrays for the
 * dialog listeners. A RESULT_OK result with data from a started activity is passed on as this
 * activity's result.
 */
package com.valtano.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;

import com.valtano.R;

import fonts.MultiComparator;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MediaStoreChooserActivity extends Activity {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * null means folder level. It is set only when the intent has a BUCKET_ID extra.
     */
    public Integer bucketId;
    public boolean subtitles;
    public String title;

    /**
     * Reads two columns for every matching row and keeps one name per id: the first non-null name
     * seen. The entries are sorted with MultiComparator and copied into a LinkedHashMap, so
     * iteration follows the sorted order. Example: rows (7,"DCIM"), (7,"DCIM"), (3,"Movies") give
     * two entries. A null or empty cursor gives an empty map.
     */
    public final LinkedHashMap<Integer, String> queryBuckets(String bucketColumn, String bucketDisplayColumn, String where) {
        Uri videoUri = MediaStore.Video.Media.getContentUri("external");
        // Subtitle mode queries the Files table, and callers narrow it with a media_type
        // condition.
        Uri uri = subtitles ? MediaStore.Files.getContentUri("external") : videoUri;

        Map<Integer, String> bucketMap = new HashMap<>();

        Cursor cursor = getContentResolver().query(uri,
                new String[]{bucketColumn, bucketDisplayColumn},
                where, null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                int columnBucketId = cursor.getColumnIndex(bucketColumn);
                int columnBucketDisplayName = cursor.getColumnIndex(bucketDisplayColumn);
                do {
                    int bucketIdFromColumn = cursor.getInt(columnBucketId);
                    String bucketName = cursor.getString(columnBucketDisplayName);
                    // Rows with a null name are skipped, and for a repeated id only the first name
                    // is kept.
                    if (bucketName != null && !bucketMap.containsKey(bucketIdFromColumn)) {
                        bucketMap.put(bucketIdFromColumn, bucketName);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                // Closing in finally releases the cursor even if reading a row throws.
                cursor.close();
            }
        }

        // HashMap has no order, so the entries are copied into a list before sorting.
        List<Map.Entry<Integer, String>> sortedEntries = new LinkedList<Map.Entry<Integer, String>>(
                bucketMap.entrySet()
        );

        Collections.sort(
                sortedEntries,
                new MultiComparator(23)
        );

        // LinkedHashMap keeps insertion order, so the returned map iterates in the sorted order.
        LinkedHashMap<Integer, String> sorted = new LinkedHashMap<Integer, String>();

        for (Map.Entry<Integer, String> entry : sortedEntries) {
            sorted.put(entry.getKey(), entry.getValue());
        }

        return sorted;
    }

    public final void showPicker() {
        if (bucketId == null) {
            String bucketCol = "bucket_id";
            String bucketNameCol = "bucket_display_name";

            String extraWhere = "";

            if (subtitles) {
                int mediaTypeSubtitle = 5;
                extraWhere = "media_type=" + mediaTypeSubtitle;
            }

            LinkedHashMap<Integer, String> bucketValueMap = queryBuckets(
                    bucketCol,
                    bucketNameCol,
                    extraWhere
            );

            // Both arrays come from the same map, so position i in bucketIds belongs to position i
            // in bucketNames.
            Integer[] bucketIds = new Integer[bucketValueMap.size()];
            bucketIds = bucketValueMap.keySet().toArray(bucketIds);

            String[] bucketNames = new String[bucketValueMap.size()];
            bucketNames = bucketValueMap.values().toArray(bucketNames);

            AlertDialog.Builder builder;

            // With no buckets, the dialog shows only the empty-store message with no items.
            // Closing it still reaches the cancel listener.
            if (bucketValueMap.size() == 0) {
                builder = new AlertDialog.Builder(this);
                builder.setMessage(
                        R.string.mediastore_empty
                );
            } else {
                builder = new AlertDialog.Builder(
                        this,
                        R.style.MediaStoreChooserDialog
                );

                builder.setTitle(
                        getString(
                                R.string.choose_file
                        )
                );

                builder.setItems(
                        bucketNames,
                        new BucketChooserListener(
                                this,
                                bucketIds,
                                bucketNames
                        )
                );
            }

            // Folder level passes mode 1 to DismissListener and file level passes 0.
            DismissListener dismissListener = new DismissListener(this,
                    1
            );

            builder.setOnCancelListener(dismissListener);

            builder.show();

        } else {
            String bucketCol = "_id";
            String bucketNameCol = "_display_name";

            // Limits files to the chosen bucket. Subtitle mode adds the media_type condition with
            // AND.
            String where = "bucket_id=" + bucketId;

            if (subtitles) {
                int mediaTypeSubtitle = 5;
                where += " AND media_type=" + mediaTypeSubtitle;
            }

            LinkedHashMap<Integer, String> files = queryBuckets(
                    bucketCol,
                    bucketNameCol,
                    where
            );

            Integer[] fileIds = new Integer[files.size()];
            fileIds = files.keySet().toArray(fileIds);

            String[] fileNames = new String[files.size()];
            fileNames = files.values().toArray(fileNames);

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this,
                    R.style.MediaStoreChooserDialog
            );

            // The title comes only from the TITLE extra. Without one, the file list has no title.
            if (title != null) {
                builder.setTitle(title);
            }

            // fileIds lines up index by index with fileNames, because both come from the same
            // ordered map.
            FileChooserListener listener = new FileChooserListener(
                    this,
                    fileIds
            );

            builder.setItems(
                    fileNames,
                    listener
            );

            DismissListener dismissListener = new DismissListener(this,
                    0
            );

            builder.setOnCancelListener(dismissListener);

            builder.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other outcome, including a cancelled child activity, shows the picker again.
        if (Activity.RESULT_OK == resultCode && data != null) {
            setResult(RESULT_OK, data);
            finish();
        } else {
            showPicker();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // The hasExtra check keeps bucketId null when the extra is absent. Integer.MIN_VALUE is
        // only the getIntExtra fallback.
        if (intent.hasExtra("BUCKET_ID")) {
            bucketId = intent.getIntExtra(
                    "BUCKET_ID",
                    Integer.MIN_VALUE
            );
        }

        subtitles = intent.getBooleanExtra(
                "SUBTITLES",
                false
        );
        title = intent.getStringExtra("TITLE");

        // WRITE_EXTERNAL_STORAGE by default. On API 33 or later, with the app also targeting 33 or
        // later, READ_MEDIA_VIDEO is used instead, since that is the media permission those
        // versions check. Only permissions[0] is checked.
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

        if (Build.VERSION.SDK_INT >= 33) {
            if (getApplicationContext().getApplicationInfo().targetSdkVersion >= 33) {
                permissions = new String[]{"android.permission.READ_MEDIA_VIDEO"};
            }
        }

        if (checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            showPicker();
        } else {
            // Request code 0 matches the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, 0);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        if (permsRequestCode != 0) {
            super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        } else {
            // If the user denies, or the result is empty because the request was cancelled, no
            // picker is shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPicker();
            }
        }
    }
}
