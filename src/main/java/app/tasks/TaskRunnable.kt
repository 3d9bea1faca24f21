/*
 * Runs one of several unrelated jobs chosen by caseId, casting the five untyped constructor slots
 * back to the types each case expects. The cases start a session load and chain its completion to
 * a follow-up task, turn a finished media queue and its artwork futures into legacy session queue
 * items, and read the menu card's screen bounds into shared refs. Others wire image sliders on
 * phone and TV screens, run a search with a delayed retry on network errors, load a series'
 * episode list, and tick an autoplay countdown. Callers must put objects in the slot order each
 * case casts, or run fails with ClassCastException.
 */
package app.tasks

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Timeline
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import mediasession.ControllerRegistry
import com.denzcoskun.imageslider.ImageSlider
import com.denzcoskun.imageslider.models.SlideModel
import com.valtano.R
import com.valtano.activities.mobile.MainActivity
import com.valtano.activities.mobile.ViewSerieActivity
import com.valtano.activities.tv.TV_MainActivity
import com.valtano.views.ExpandableHeightGridView
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import ixroTra.ValtanoSerie
import ixroTra.Serie
import ixroTra.SlideItem
import app.clicks.MainActivityUpdateTask
import app.clicks.ActivityTask
import app.clicks.EpisodeCountdown
import app.clicks.SlideClickListener
import app.clicks.TaskRunner
import app.tasks2.DispatchTask
import app.scraper.SiteScraper
import app.movie.MovieClassEncoder
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import app.movie.ServerConfig
import web.HttpResponse
import json.JsonMapper
import androidx.appcompat.app.AlertDialog

/**
 * The five slots hold case-specific arguments with no fixed type. caseId picks the branch in run,
 * and any value outside 0 to 6 falls through to the TV slider branch.
 */
class TaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val caseId: Int,
) : Runnable {

    /**
     * Builds a case 0 task. It stores completedFlag in the fourth slot and sessionRef in the
     * fifth, which is the order run casts them back in, so the parameter order here differs from
     * the slot order.
     */
    constructor(
        connectionRequest: ControllerRegistry,
        loadRequest: LoadRequest,
        invalidFlag: AtomicBoolean,
        sessionRef: ControllerRecord,
        completedFlag: AtomicBoolean,
    ) : this(connectionRequest, loadRequest, invalidFlag, completedFlag, sessionRef, 0)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (caseId) {
            0 -> {
                val registry = first as ControllerRegistry
                val request = second as LoadRequest
                val invalidFlag = third as AtomicBoolean
                val record = fifth as ControllerRecord
                val completedFlag = fourth as AtomicBoolean
                val source = request.source
                val mode = request.mode
                // Starts the load on the request's source; the returned future is not awaited, so
                // run returns at once.
                val future = source.load(request.target, request.extras, mode)
                // directExecutor runs the follow-up on whichever thread completes the future. Both
                // flags and the record are passed to that task.
                future.addListener(
                    DispatchTask(registry, invalidFlag, record, completedFlag, 1),
                    MoreExecutors.directExecutor()
                )
            }
            1 -> {
                val session = first as QueueSession
                val completedCount = second as AtomicInteger
                val queue = third as List<MediaItem>
                val bitmapFutures = fourth as List<ListenableFuture<Bitmap>?>
                val playbackState = fifth as Timeline
                // Each completed artwork future runs this case once and bumps the shared counter.
                // Only the run that brings the counter to queue.size builds and sends the queue:
                // with three items, the third completion does the work and the first two return
                // without effect.
                val newCount = completedCount.incrementAndGet()
                if (newCount == queue.size) {
                    val descriptions = mutableListOf<MediaSessionCompat.QueueItem?>()
                    // bitmapFutures and queue are read by the same index, so both lists must have
                    // the same length.
                    for (bitmapIndex in 0 until bitmapFutures.size) {
                        val bitmapFuture = bitmapFutures[bitmapIndex]
                        // A null future means the item has no artwork. getDone needs a finished
                        // future, which holds once the counter has reached the queue size. A
                        // cancelled or failed load logs a warning and leaves the icon empty.
                        val bitmapResult = if (bitmapFuture != null) {
                            try {
                                Futures.getDone(bitmapFuture)
                            } catch (e: CancellationException) {
                                Log.w("MediaSessionLegacyStub", "Failed to get bitmap")
                                null
                            } catch (e: ExecutionException) {
                                Log.w("MediaSessionLegacyStub", "Failed to get bitmap")
                                null
                            }
                        } else null
                        val entry = queue[bitmapIndex]
                        // An empty media id is sent as null rather than as an empty string.
                        val entryId = if (entry.mediaId == "") null else entry.mediaId
                        val metadata: MediaMetadata = entry.mediaMetadata
                        var meta: Bundle? = metadata.extras
                        val btFolderType = metadata.folderType
                        // A folder type of -1 is treated the same as no folder type.
                        val hasFolderType = btFolderType != null && btFolderType != -1
                        val mediaType = metadata.mediaType
                        val hasMediaType = mediaType != null
                        if (hasFolderType || hasMediaType) {
                            // The extras are copied into a new Bundle before the legacy keys are
                            // added, so the item's own metadata extras stay unchanged. Items with
                            // neither type keep their original extras as they are.
                            val extrasBundle = if (meta == null) {
                                Bundle()
                            } else {
                                Bundle(meta)
                            }
                            meta = extrasBundle
                            if (hasFolderType) {
                                extrasBundle.putLong(
                                    "android.media.extra.BT_FOLDER_TYPE",
                                    MediaUtil.toBtFolderType(btFolderType)
                                )
                            }
                            if (hasMediaType) {
                                extrasBundle.putLong(
                                    "androidx.media3.session.EXTRAS_KEY_MEDIA_TYPE_COMPAT",
                                    mediaType!!.toLong()
                                )
                            }
                        }
                        // The subtitle falls back to the artist when the metadata has none.
                        val subtitle = metadata.subtitle ?: metadata.artist
                        val icon = metadata.artworkUri
                        val description = MediaDescriptionCompat.Builder()
                            .setMediaId(entryId)
                            .setTitle(metadata.title)
                            .setSubtitle(subtitle)
                            .setDescription(metadata.description)
                            .setIconBitmap(bitmapResult)
                            .setIconUri(icon)
                            .setExtras(meta)
                            .setMediaUri(entry.requestMetadata.mediaUri)
                            .build()
                        // The queue id is derived from the item's position in the list.
                        val queueId = MediaUtil.toQueueId(bitmapIndex)
                        val legacyItem = MediaSessionCompat.QueueItem(description, queueId)
                        descriptions.add(legacyItem)
                    }
                    // From API 21 the whole list is sent at once, with no size trimming.
                    if (Util.SDK_INT >= 21) {
                        session.sessionHolder.session.setQueue(descriptions)
                    } else {
                        // Only send as many items as fit into 256 KiB of parcel data
                        val trimmedList = mutableListOf<MediaSessionCompat.QueueItem?>()
                        val parcel = Parcel.obtain()
                        try {
                            for (trimIndex in descriptions.indices) {
                                val legacyItemToWrite = descriptions[trimIndex]
                                parcel.writeParcelable(legacyItemToWrite, 0)
                                // 262144 bytes is 256 KiB. The item whose write crosses the limit
                                // is left out: with items of 100, 100 and 70 KiB, the total
                                // reaches 270 KiB on the third write, so only two items are sent.
                                if (parcel.dataSize() >= 262144) {
                                    break
                                }
                                trimmedList.add(legacyItemToWrite)
                            }
                        } finally {
                            // The parcel is used only to measure size, and it is recycled even if
                            // a write throws.
                            parcel.recycle()
                        }
                        // A log line is written whenever the sent count differs from the
                        // timeline's window count, which is what happens after trimming.
                        if (trimmedList.size != playbackState.windowCount) {
                            Log.i(
                                "MediaSessionLegacyStub",
                                "Sending ${trimmedList.size} items out" +
                                    " of ${playbackState.windowCount}"
                            )
                        }
                        session.sessionHolder.session.setQueue(trimmedList)
                    }
                }
            }
            2 -> {
                val activityMenu = first as MainActivity
                val menuXRef = second as IntRef
                val menuYRef = third as IntRef
                val menuWidthRef = fourth as IntRef
                val menuHeightRef = fifth as IntRef
                val location = IntArray(2)
                // Fills the four shared refs with the menu card's screen position and measured
                // size, so the caller can read them after this runs. Before the card has been
                // measured, the width and height read as 0.
                activityMenu.findViewById<CardView>(R.id.card_menu_ibtn).getLocationOnScreen(location)
                menuXRef.element = location[0]
                menuYRef.element = location[1]
                menuWidthRef.element = activityMenu.findViewById<CardView>(R.id.card_menu_ibtn).measuredWidth
                menuHeightRef.element = activityMenu.findViewById<CardView>(R.id.card_menu_ibtn).measuredHeight
            }
            3 -> {
                val mobileSlider = first as ImageSlider
                val mobileImages = second as ArrayList<SlideModel>
                val mobileItems = third as Array<SlideItem>
                val mobileActivity = fourth as MainActivity
                val mobileExecutor = fifth as ExecutorService
                mobileSlider.setImageList(mobileImages)
                // Mode 0 selects the phone variant of the slide click handling; the TV branch
                // passes 1.
                mobileSlider.setItemClickListener(
                    SlideClickListener(mobileItems, mobileActivity, mobileSlider,
                        mobileExecutor, 0)
                )
            }
            4 -> {
                val activity = first as MainActivity
                val query = second as String?
                val handler = third as Handler
                val executor = fourth as ExecutorService
                val searchTaskRef = fifth as ObjectRef<Any?>
                // Results are filled in place in the activity's list. It is cleared first so that
                // an earlier query's hits never mix with this one.
                val list = activity.searchResults
                try {
                    list.clear()
                    activity.isSearching = true
                    // The adapter must already exist. A null adapter throws here before the search
                    // runs, and that exception goes through the same catch as search failures.
                    activity.searchAdapter!!
                    list.addAll(MovieClassEncoder.search(query))
                    // The UI refresh is posted to the handler only after the list has been filled.
                    handler.post(MainActivityUpdateTask(activity, query, 2))
                } catch (e: Exception) {
                    // A network error posts the error task. Any other exception is rethrown to the
                    // caller of run.
                    if (SiteScraper.isNetworkError(e)) {
                        handler.post(ActivityTask(activity, 9))
                        // After a network error the search is retried after 3 s only while the
                        // activity is resumed; one below RESUMED gets only the error task.
                        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            return
                        }
                        handler.postDelayed(TaskRunner(executor, searchTaskRef, 0), 3000L)
                        return
                    }
                    throw e
                }
            }
            5 -> {
                // The first slot is not read in this case.
                val serie = second as Serie
                val activity = third as ViewSerieActivity
                val gridView = fourth as ExpandableHeightGridView
                val progressBar = fifth as ProgressBar
                val serieId = serie.getId()
                // Any failure while fetching or parsing, including a network error, yields an
                // empty list. The grid is therefore still handed a list, and the UI step still
                // runs.
                val episodeListLoaded: ArrayList<ValtanoSerie.episode> = try {
                    // The series id is appended to the request address as the id query parameter,
                    // and the call goes through the shared client's retrying fetch.
                    val response = ServerConfig.client.fetchConnectionWithRetry("https://media.example/ramadhan/stream/stream.php?id="
                        + serieId) as HttpResponse
                    val streamContent = response.body()
                    val streamItems = JsonMapper().fromJson(
                        Array<ValtanoSerie.episode>::class.java, streamContent) as Array<ValtanoSerie.episode>
                    streamItems.toCollection(ArrayList())
                } catch (e: Exception) {
                    val fallbackArray = emptyArray<ValtanoSerie.episode>()
                    fallbackArray.toCollection(ArrayList())
                }
                // The list is reversed before display, so the grid shows entries in the opposite
                // order to the server's array.
                Collections.reverse(episodeListLoaded)
                // The list, grid, activity and progress bar are handed to a UI-thread task with
                // case 13, because views must be touched on the main thread.
                activity.runOnUiThread(DispatchTask(gridView, episodeListLoaded, activity,
                    progressBar, 13))
            }
            6 -> {
                val countdown = first as EpisodeCountdown
                val clickButton = second as View?
                val confirmDialog = third as AlertDialog
                val countText = fourth as TextView?
                val tickRunnable = fifth as ObjectRef<Any?>
                // Each tick either fires or reschedules itself. Starting from 3, the text shows 3,
                // 2 and 1 one second apart, and the fourth tick, at 0, fires.
                if (countdown.remainingSeconds == 0) {
                    // At zero the button is clicked and the counter is reset to the activity-wide
                    // default for the next use. The overlay is then removed from its parent and
                    // the dialog closed, and no further tick is posted.
                    clickButton!!.performClick()
                    countdown.remainingSeconds = MainActivity.countdownSeconds
                    val countdownView = countdown.overlayView!!
                    val parentView = countdownView.parent as ViewGroup
                    parentView.removeView(countdownView)
                    confirmDialog.dismiss()
                } else {
                    // If the dialog has been closed, the countdown stops without rescheduling and
                    // leaves remainingSeconds at its current value.
                    if (!confirmDialog.isShowing) {
                        return
                    }
                    countText!!.text = "ستشتغل الحلقة بعد " + countdown.remainingSeconds + " ثواني"
                    // Reposting the runnable held in the ref on the text view gives one tick per
                    // second. The counter is decremented after the text shows the current value.
                    countText.postDelayed(tickRunnable.element!! as Runnable, 1000L)
                    countdown.remainingSeconds = countdown.remainingSeconds - 1
                }
            }
            else -> {
                // Any caseId not matched above, not only 7, lands here and expects the TV slider
                // arguments.
                val tvSlider = first as ImageSlider
                val tvImages = second as ArrayList<SlideModel>
                val tvItems = third as Array<SlideItem>
                val tvActivity = fourth as TV_MainActivity
                val tvExecutor = fifth as ExecutorService
                tvSlider.setImageList(tvImages)
                tvSlider.setItemClickListener(
                    SlideClickListener(tvItems, tvActivity, tvSlider,
                        tvExecutor, 1)
                )
            }
        }
    }
}
