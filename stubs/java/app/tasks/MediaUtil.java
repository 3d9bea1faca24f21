// Stands in for media3-session helpers (renamed into this package): hands a result to the player it
// is for, and the package-private conversions to the legacy (media1) values.
package app.tasks;

import android.support.v4.media.MediaDescriptionCompat;

import androidx.media3.common.C;
import androidx.media3.common.MediaMetadata;
import androidx.media3.session.SessionResult;

public final class MediaUtil {
    private MediaUtil() {
    }

    public static void sendResult(SessionPlayer player, SessionResult result) {
        player.result = result;
    }

    public static long toBtFolderType(Integer folderType) {
        switch (folderType) {
            case MediaMetadata.FOLDER_TYPE_MIXED: return MediaDescriptionCompat.BT_FOLDER_TYPE_MIXED;
            case MediaMetadata.FOLDER_TYPE_TITLES: return MediaDescriptionCompat.BT_FOLDER_TYPE_TITLES;
            case MediaMetadata.FOLDER_TYPE_ALBUMS: return MediaDescriptionCompat.BT_FOLDER_TYPE_ALBUMS;
            case MediaMetadata.FOLDER_TYPE_ARTISTS: return MediaDescriptionCompat.BT_FOLDER_TYPE_ARTISTS;
            case MediaMetadata.FOLDER_TYPE_GENRES: return MediaDescriptionCompat.BT_FOLDER_TYPE_GENRES;
            case MediaMetadata.FOLDER_TYPE_PLAYLISTS: return MediaDescriptionCompat.BT_FOLDER_TYPE_PLAYLISTS;
            case MediaMetadata.FOLDER_TYPE_YEARS: return MediaDescriptionCompat.BT_FOLDER_TYPE_YEARS;
            default: throw new IllegalArgumentException("Unrecognized FolderType: " + folderType);
        }
    }

    public static long toQueueId(int mediaItemIndex) {
        return mediaItemIndex == C.INDEX_UNSET
                ? android.support.v4.media.session.MediaSessionCompat.QueueItem.UNKNOWN_ID : mediaItemIndex;
    }
}
