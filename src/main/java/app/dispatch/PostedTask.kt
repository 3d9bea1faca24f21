/*
 * Runs small deferred jobs posted to executors, handlers and views, choosing each job by an
 * integer opcode and casting the stored target and argument to the types that job expects. The
 * jobs cover player bookkeeping, media session wiring, playlist and seek table updates, and screen
 * updates in the app's activities. Each run stands alone: the only state it touches lives in the
 * target and argument objects, and a target or argument of the wrong type for its opcode throws
 * ClassCastException. Several jobs post a further runnable to a handler or view, so their work
 * continues on that handler's or view's thread.
 */
package app.dispatch

import android.content.SharedPreferences
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.os.RemoteException
import android.os.ResultReceiver
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Timeline
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.extractor.SeekMap
import androidx.media3.session.IMediaController
import androidx.media3.session.SessionResult
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ActivityTaskRunnable
import app.tasks.ControllerInfo
import app.tasks.ControllerRecord
import app.tasks.MediaSessionHolder
import app.tasks.SessionCallbacks
import app.tasks.SessionPlayer
import app.tasks.SessionPlayerListener
import audio.AudioOutput
import auth.AuthApi
import callback.ValueCallback
import com.valtano.R
import com.valtano.activities.mobile.ChannelsActivity
import com.valtano.activities.mobile.MainActivity
import com.valtano.activities.mobile.ViewMovieActivity
import com.google.android.gms.internal.measurement.ObjectPair
import com.google.common.util.concurrent.ListenableFuture
import drm.SessionReference
import app.movie.MovieClassEncoder
import app.movie.ServerConfig
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import mediasession.SessionStub
import movie.ui.ActorAdapter
import movie.ui.ChannelAdapter
import output.ItemListHandler
import player.ExoPlayerImpl
import player.ExoPlayerImplInternal
import player.MediaSourceHolderSnapshot
import player.PlaybackInfoUpdate
import player.PlayerHolder
import player.PlaylistTimeline
import player.VideoSizeChangedEvent
import playlist.PlaylistBundle
import kotlin.jvm.internal.Ref.ObjectRef
import web.HttpResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import source.ProgressivePeriod
import spherical.SphericalView
import support.TypeGuards
import util.ValueSource

/**
 * Runs one of several small deferred tasks; [opcode] selects the task and
 * [target] and [argument] carry the objects it works on.
 */
class PostedTask(val target: Any?, val opcode: Int, val argument: Any?) : Runnable {

    /**
     * Starts a flush of one controller's queued commands, setting flushScheduled under the manager
     * lock before calling flushCommandQueue, so another posted task for the same controller sees
     * the flag and does nothing while it stays set. An unknown controller, an empty queue or a
     * flag that is already set all leave state unchanged.
     */
    private fun dispatchPending() {
        val stub = this.target as SessionStub
        val controllerInfo = this.argument as ControllerInfo
        val manager = stub.controllersManager
        synchronized(manager.lock) {
            val record = manager.controllerRecords.getOrDefault(controllerInfo, null) as ControllerRecord?
            if (record != null && !record.flushScheduled && !record.pendingCommands.isEmpty()) {
                record.flushScheduled = true
                manager.flushCommandQueue(record)
            }
        }
    }

    /**
     * Dispatches on opcode; any value other than 0 to 28 falls to the else branch, which installs
     * an ActorAdapter on a RecyclerView.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                val executor = this.target as SerialExecutor
                val task = this.argument as Runnable
                // The finally block makes the serial executor move on to its next task even when
                // this task throws, so one failing task cannot stall the queue behind it.
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            1 -> (this.target as ResourcesCompat.FontCallback).onFontRetrieved(this.argument as Typeface)
            2 -> {
                val source = this.target as ValueSource
                (this.argument as ValueCallback).accept(source.current())
            }
            3 -> {
                val future = this.target as ListenableFuture<*>
                val dependent = this.argument as ListenableFuture<*>
                // Only cancellation spreads to the dependent future, and cancel(false) does not
                // interrupt it if it is running; success or failure of the source leaves the
                // dependent untouched.
                if (future.isCancelled) {
                    dependent.cancel(false)
                }
            }
            4 -> {
                // This starts as 1 (report a discontinuity). C.TIME_UNSET serves as the no-position
                // value here and in opcode 11.
                var positionDiscontinuity = 1
                var discontinuityWindowStartPositionUs = C.TIME_UNSET
                val player = this.target as ExoPlayerImpl
                val update = this.argument as PlaybackInfoUpdate
                // Each update carries the number of operations it acknowledges, so subtracting
                // them gives the number still in flight; for example, 3 pending minus 2
                // acknowledged leaves 1, and the new playback info is applied only once this count
                // reaches 0.
                player.pendingOperationAcks -= update.operationAcks
                val remainingAcks = player.pendingOperationAcks
                // The discontinuity and play-when-ready reasons are saved on the player even while
                // acks remain, so a reason from an earlier update is still reported when the last
                // update is applied.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                if (remainingAcks == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // When the timeline goes from non-empty to empty, the masking window index and
                    // position are reset to -1 and 0.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // The new timeline must be a PlaylistTimeline with exactly one child
                        // timeline per media source holder snapshot, or checkState throws; each
                        // snapshot then receives the child at its own index.
                        val list = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        Assertions.checkState(list.size == player.mediaSourceHolderSnapshots.size)
                        for (num in 0 until list.size) {
                            (player.mediaSourceHolderSnapshots.get(num) as MediaSourceHolderSnapshot).timeline = list.get(num) as Timeline
                        }
                    }
                    if (player.pendingDiscontinuity) {
                        // A pending discontinuity is dropped when the period is unchanged and the
                        // new discontinuity start equals the current position, so no jump is
                        // reported when the position did not move.
                        if (update.playbackInfo.periodId == player.playbackInfo.periodId && update.playbackInfo.discontinuityStartPositionUs == player.playbackInfo.positionUs) {
                            positionDiscontinuity = 0
                        }
                        if (positionDiscontinuity != 0) {
                            // For a content period, the reported position becomes window time by
                            // adding the period's offset in its window. For example, a start of
                            // 2,000,000 us plus an offset of 500,000 us gives 2,500,000 us. Ads
                            // and empty timelines keep the raw period position.
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val playbackInfo = update.playbackInfo
                                newTimeline.getPeriodByUid(playbackInfo.periodId.periodUid, player.period)
                                discontinuityWindowStartPositionUs = playbackInfo.discontinuityStartPositionUs + player.period.positionInWindowUs
                            } else {
                                discontinuityWindowStartPositionUs = update.playbackInfo.discontinuityStartPositionUs
                            }
                        }
                    } else {
                        discontinuityWindowStartPositionUs = C.TIME_UNSET
                        positionDiscontinuity = 0
                    }
                    player.pendingDiscontinuity = false
                    // pendingDiscontinuity is cleared before updatePlaybackInfo, which receives
                    // the discontinuity flag, its stored reason and the window position computed
                    // above.
                    player.updatePlaybackInfo(update.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason, false, positionDiscontinuity != 0, player.pendingDiscontinuityReason, discontinuityWindowStartPositionUs, -1, false)
                }
            }
            // A playback exception while delivering the message is logged and rethrown wrapped in
            // a RuntimeException, so it surfaces on this thread.
            5 -> try {
                ExoPlayerImplInternal.deliverMessage(this.argument as PlayerMessage)
            } catch (exception: ExoPlaybackException) {
                Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception)
                throw RuntimeException(exception)
            }
            6 -> {
                val holder = this.target as ObjectPair
                val decoderName = this.argument as String
                // The listener held in the pair's second slot is cast to PlayerHolder, and the
                // released decoder name goes to that player's analytics collector.
                val listener = holder.second as AudioRendererEventListener
                (listener as PlayerHolder).player.analyticsCollector.onAudioDecoderReleased(decoderName)
            }
            7 -> {
                val audioTrack = this.target as AudioTrack
                val releaseLatch = this.argument as ConditionVariable
                // The latch is opened in finally, so a thread waiting on it is released even if
                // flush or release throws.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    releaseLatch.open()
                    synchronized(AudioOutput.releaseExecutorLock) {
                        // Each release decrements a shared counter under the lock, and the release
                        // that brings it to 0 shuts down the release executor and sets the field
                        // to null.
                        if (--AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor.shutdown()
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }
            8 -> {
                val reference = this.target as SessionReference
                val format = this.argument as Format
                val manager = reference.manager
                // A session is acquired only while prepareCount is non-zero and the reference has
                // not been released; the reference is then added to preacquiredReferences. In any
                // other case nothing changes, and a null playback looper makes the !! throw.
                if (manager.prepareCount != 0 && !reference.released) {
                    val looper = manager.playbackLooper!!
                    reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false)
                    manager.preacquiredReferences.add(reference)
                }
            }
            9 -> {
                val bundle = this.target as PlaylistBundle
                // loadPending is cleared before the playlist at the given Uri is loaded.
                bundle.loadPending = false
                bundle.loadPlaylistImmediately(this.argument as Uri)
            }
            10 -> ItemListHandler.handleList(this.target as ItemListHandler, this.argument as MutableList<*>)
            11 -> {
                val period = this.target as ProgressivePeriod
                val seekTable = this.argument as SeekMap
                // With icy headers present, the stored table is an unseekable SeekMap with no
                // duration. The duration and seekability reported below still come from the given
                // table.
                period.seekTable = if (period.icyHeaders == null) seekTable else SeekMap.Unseekable(
                    C.TIME_UNSET
                )
                period.durationUs = seekTable.durationUs
                // A stream counts as live only when its length is unknown and the table reports no
                // duration. For example, an unknown length with C.TIME_UNSET gives
                // DATA_TYPE_MEDIA_PROGRESSIVE_LIVE, while a known duration gives DATA_TYPE_MEDIA.
                val isLive = !period.lengthKnown && seekTable.durationUs == C.TIME_UNSET
                period.isLive = isLive
                val dataType = if (isLive) C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE else C.DATA_TYPE_MEDIA
                period.dataType = dataType
                val durationUs = period.durationUs
                val isSeekable = seekTable.isSeekable
                val live = period.isLive
                // The listener hears the new duration, seekability and liveness on every call, but
                // maybeFinishPrepare runs only while the period is not yet prepared.
                period.listener.onSourceInfoRefreshed(durationUs, isSeekable, live)
                if (period.prepared) {
                    return
                }
                period.maybeFinishPrepare()
            }
            12 -> {
                TypeGuards.requireType((this.target as ObjectPair).second)
                throw NullPointerException()
            }
            13 -> {
                val dispatcher = this.target as VideoEventDispatcher
                // The dispatcher's listener is cast to PlayerHolder, and the codec error goes to
                // that player's analytics collector.
                val exception = this.argument as Exception
                (dispatcher.listener as PlayerHolder).player.analyticsCollector.onVideoCodecError(exception)
            }
            14 -> {
                val dispatcher = this.target as VideoEventDispatcher
                val videoSize = this.argument as VideoSize
                val player = (dispatcher.listener as PlayerHolder).player
                // The size is stored on the player before event 25 is sent, so listeners that read
                // the player during the event see the new size.
                player.videoSize = videoSize
                val event = VideoSizeChangedEvent(videoSize)
                player.listeners.sendEvent(25, event)
            }
            15 -> {
                val dispatcher = this.target as VideoEventDispatcher
                val errorString = this.argument as String
                (dispatcher.listener as PlayerHolder).player.analyticsCollector.onVideoDecoderReleased(errorString)
            }
            16 -> {
                val view = this.target as SphericalView
                val surfaceTexture = this.argument as SurfaceTexture
                // The old texture and surface are captured before the new ones are installed, and
                // they are released only after every listener has switched its video output to the
                // new surface.
                val surfaceTexture2 = view.surfaceTexture
                val surface = view.surface
                val surface2 = Surface(surfaceTexture)
                view.surfaceTexture = surfaceTexture
                view.surface = surface2
                for (listener in view.videoSurfaceListeners as CopyOnWriteArrayList<PlayerHolder>) {
                    listener.player.setVideoOutputInternal(surface2)
                }
                // Either old value is null when no texture was set before; in that case it is
                // skipped.
                surfaceTexture2?.release()
                surface?.release()
            }
            17 -> {
                val session = (this.target as MediaSessionHolder).session
                if (!session.isReleased()) {
                    checkNotNull(session.sessionHandler)
                }
            }
            18 -> {
                val holder = this.target as SessionCallbacks
                val sessionPlayer = this.argument as SessionPlayer
                val legacyStub = holder.legacyStub
                // The player and its listener are installed on the holder before the legacy
                // callback runs. A RemoteException from that callback is only logged, so the
                // session is still activated and the player info is still rebuilt and dispatched.
                holder.player = sessionPlayer
                val playerListener = SessionPlayerListener(holder, sessionPlayer)
                sessionPlayer.addListener(playerListener)
                holder.playerListener = playerListener
                try {
                    legacyStub.legacyCallback.onPlayerChanged(0, null, sessionPlayer)
                } catch (exception: RemoteException) {
                    Log.e("MSImplBase", "Exception in using media1 API", exception)
                }
                legacyStub.sessionCompat.setActive(true)
                holder.playerInfo = sessionPlayer.createPlayerInfo()
                holder.infoDispatcher.dispatch(false, false)
            }
            19 -> {
                val future = this.target as ListenableFuture<*>
                val receiver = this.argument as ResultReceiver
                // The future's outcome becomes a result code for the receiver. A value is sent
                // with its own code and extras, cancellation maps to SessionResult(1), and an
                // execution failure or interruption maps to SessionResult(-1). A null value makes
                // checkNotNull throw, and none of the catch clauses handles that.
                val sessionResult: SessionResult = try {
                    val result = future.get() as SessionResult?
                    Assertions.checkNotNull(result, "SessionResult must not be null")
                    result!!
                } catch (unused: CancellationException) {
                    SessionResult(1)
                } catch (unused: ExecutionException) {
                    SessionResult(-1)
                } catch (unused: InterruptedException) {
                    SessionResult(-1)
                }
                val extras = sessionResult.extras
                receiver.send(sessionResult.resultCode, extras)
            }
            20 -> {
                val stub = this.target as SessionStub
                val controller = this.argument as IMediaController
                val binder = controller.asBinder()
                val manager = stub.controllersManager
                // The controller is looked up by its binder; an unknown binder leaves the manager
                // unchanged.
                val controllerInfo = manager.findController(binder)
                if (controllerInfo != null) {
                    manager.removeController(controllerInfo)
                }
            }
            21 -> dispatchPending()
            // Refreshes every row of the channel list and then hides the activity's progress bar.
            22 -> {
                (this.target as ChannelAdapter).notifyDataSetChanged()
                (this.argument as ChannelsActivity).findViewById<View>(R.id.progressBar).visibility = View.GONE
            }
            23 -> {
                // Shows a long toast with a fixed message using the activity's base context, then
                // dismisses the bottom sheet.
                Toast.makeText(
                    (this.target as MainActivity).baseContext,
                    "لا يوجد اتصال بالإنترنت!", Toast.LENGTH_LONG
                ).show()
                (this.argument as BottomSheetDialog).dismiss()
            }
            24 -> {
                // "home_ads" must be present and Boolean, or this throws. false hides the banner
                // and true shows it.
                val features = (this.target as HashMap<String, Any?>).get("home_ads")!!
                if (!(features as Boolean)) {
                    val banner = (this.argument as MainActivity).headerView!!.findViewById<View>(R.id.banner_img)
                    banner.visibility = View.GONE
                } else {
                    val banner = (this.argument as MainActivity).headerView!!.findViewById<View>(R.id.banner_img)
                    banner.visibility = View.VISIBLE
                }
            }
            25 -> {
                // The target view's parent loses its child at index 0, whichever view that is, and
                // gains the view returned by showProfileForm.
                val group = (this.target as View).parent as ViewGroup
                group.removeViewAt(0)
                group.addView((this.argument as MainActivity).showProfileForm())
            }
            26 -> {
                val handler = this.target as Handler
                val activity = this.argument as ViewMovieActivity
                // The text is held in an ObjectRef so that the runnable posted below can read it.
                val announcement = ObjectRef<Any?>()
                val client = ServerConfig.client
                var text: String? = null
                // The fetch blocks this thread until it returns or fails. Its body, or null after
                // any exception, is posted through the handler to ActivityTaskRunnable with opcode
                // 0 and the activity.
                try {
                    text = (client.fetchConnectionWithRetry("https://www.movies.example/ads/announcement.txt") as HttpResponse).body()
                } catch (exception: Exception) {
                    // the announcement stays null when it cannot be loaded
                }
                announcement.element = text
                handler.post(ActivityTaskRunnable(announcement, 0, activity))
            }
            27 -> {
                val viewMovieActivity = this.target as ViewMovieActivity
                val recyclerView = this.argument as RecyclerView
                checkNotNull(viewMovieActivity.movieDetails)
                val movieId = viewMovieActivity.movie.id!!
                // movieDetails and the movie id must be non-null, or this throws. Related movies
                // are looked up by the movie id, and only a non-empty list is posted to the
                // RecyclerView, so it is handled on that view's thread.
                val list = MovieClassEncoder.related(movieId)
                if (!list.isEmpty()) {
                    recyclerView.post(androidx.emoji2.text.AppTask(list, viewMovieActivity, recyclerView, 23))
                }
            }
            28 -> {
                val sharedPreferences = this.target as SharedPreferences
                val viewMovieActivity2 = this.argument as ViewMovieActivity
                // The token is null when none is saved, and it is passed to AuthApi.submit
                // unchanged together with the movie id and the client id.
                val token = sharedPreferences.getString("token", null)
                val movieId = viewMovieActivity2.movie.id!!
                AuthApi.submit(token, movieId, AuthApi.clientId(viewMovieActivity2))
            }
            else -> (this.target as RecyclerView).adapter = this.argument as ActorAdapter
        }
    }
}
