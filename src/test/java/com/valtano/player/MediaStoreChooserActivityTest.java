/*
 * Checks the video chooser against a provider registered under the MediaStore authority. Asked for
 * one folder, the chooser lists only that folder's files, sorted by name, in a dialog, and returns
 * the picked file's content URI as its OK result. Videos filters its fixed rows by the bucket
 * number found in the selection text.
 */
package com.valtano.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreChooserActivityTest {
    /** The device's video table: id, name, folder; answers "bucket_id=N" selections. */
    public static class Videos extends ContentProvider {
        /**
         * Each row is id, display name and bucket id: bucket 7 holds ids 11 and 12, and bucket 8
         * holds id 13.
         */
        static final Object[][] ROWS = {{11, "b.mp4", 7}, {12, "A.mp4", 7}, {13, "c.mp4", 8}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Matcher bucket = Pattern.compile("bucket_id=(\\d+)").matcher(selection);
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                // find(0) resets the matcher and searches from the start, so one matcher serves
                // every row. With no bucket clause, every row is kept; with "bucket_id=7", rows 11
                // and 12 are kept.
                if (!bucket.find(0) || row[2].equals(Integer.parseInt(bucket.group(1)))) {
                    // Only id and name are added, and a MatrixCursor row must match its column
                    // count, so the query has to project exactly two columns.
                    cursor.addRow(new Object[]{row[0], row[1]});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded. The write operations below change
            // nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void listsOneFoldersFilesByNameAndReturnsThePickedFile() {
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaStoreChooserActivity.class);
        intent.putExtra("BUCKET_ID", 7);
        MediaStoreChooserActivity activity = Robolectric.buildActivity(MediaStoreChooserActivity.class, intent).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        // The provider yields b.mp4 before A.mp4, so A.mp4 at position 0 shows that the chooser
        // reorders the files by name.
        assertEquals("A.mp4", dialog.getListView().getAdapter().getItem(0));
        assertEquals("b.mp4", dialog.getListView().getAdapter().getItem(1));

        shadowOf(dialog).clickOnItem(0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Item 0 is row 12, A.mp4, and its id is appended to the external video content URI.
        assertEquals(Uri.parse("content://media/external/video/media/12"), shadowOf(activity).getResultIntent().getData());
    }
}
