/*
 * Runs one of sixteen numbered jobs chosen by an integer code, with any other code falling through
 * to a transport-event job. Each job gets its inputs by casting the four untyped constructor
 * values to the types its code expects. The media-session jobs dispatch a request, flush a
 * controller's command queue under the registry lock, connect a new controller over its binder,
 * complete a future, or notify a listener. Other jobs do network, file or preference work and hand
 * their results on by posting another task to a Handler or a view, or they fill grids and set
 * blurred backgrounds directly.
 */
package app.tasks2

import movie.ui.MovieGridAdapter
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.os.RemoteException
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.FileProvider
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Log
import androidx.media3.session.IMediaController
import app.tasks.ControllerRecord
import com.denzcoskun.imageslider.ImageSlider
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.valtano.R
import com.valtano.activities.UpdateActivity
import com.valtano.activities.mobile.ChannelsActivity
import com.valtano.activities.mobile.MainActivity
import com.valtano.activities.mobile.SeriesMainActivity
import com.valtano.activities.mobile.ViewMovieActivity
import com.valtano.activities.mobile.ViewSerieActivity
import com.valtano.activities.tv.TV_MainActivity
import com.valtano.activities.tv.TvViewMovieActivity
import com.valtano.views.ExpandableHeightGridView
import com.google.common.util.concurrent.SettableFuture
import futures.PendingResult
import app.movie.MovieClassEncoder
import web.HttpResponse
import json.JsonMapper
import listing.EpisodesAdapter
import app.clicks.ActivityTaskRunnable
import mediasession.ConnectionState
import mediasession.ControllerCallback
import app.tasks.ControllerInfo
import mediasession.ControllerRegistry
import mediasession.DeferredTask
import mediasession.SessionImpl
import app.tasks.SessionListener
import mediasession.SessionStub
import mediautil.AsyncConsumer
import ixroTra.Serie
import ixroTra.SlideItem
import app.movie.MovieInfo
import app.movie.ServerConfig
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.jvm.internal.Ref.LongRef
import scheduling.EventDispatcher
import app.movies.tv.FavoriteToggleTask
import app.dispatch.PostedTask
import updates.ProgressUpdateTask
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one of several small jobs, selected by [taskType], on up to four captured values.
 */
class DispatchTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val taskType: Int
) : Runnable {

    /**
     * Each branch casts first through fourth in a fixed order for its code, so values of the wrong
     * type for a code throw ClassCastException at the cast, before any of that branch's work is
     * done.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val source = first as DispatchSource
                val dispatcher = second as Dispatcher
                val request = third as DispatchRequest
                val callback = fourth as DispatchCallback
                // Only the source's target is forwarded; the source object itself is not passed
                // on.
                dispatcher.dispatch(source.target, request, callback)
            }

            1 -> {
                val registry = first as ControllerRegistry
                val cancelled = second as AtomicBoolean
                val command = third as ControllerRecord
                val skipped = fourth as AtomicBoolean
                // Holding the registry lock makes the check of cancelled and the flush one step
                // for any other code taking that lock; when cancelled is already true nothing is
                // flushed and skipped is set so the caller can tell.
                synchronized(registry.lock) {
                    if (!cancelled.get()) {
                        registry.flushCommandQueue(command)
                    } else {
                        skipped.set(true)
                    }
                }
            }

            2 -> {
                val stub = first as SessionStub
                val controllerInfo = second as ControllerInfo
                val session = third as SessionImpl
                val caller = fourth as IMediaController
                val controllers = stub.controllersManager
                var connected = false
                try {
                    // The controller is removed from the pending set first, so it leaves that set
                    // even when the branch returns early.
                    stub.pendingControllers.remove(controllerInfo)
                    // Returning here still runs the outer finally, so a released session tells the
                    // caller to disconnect.
                    if (session.isReleased()) return
                    // The callback must be a ControllerCallback; its controller's binder is what
                    // add records alongside the controller info.
                    val callback = controllerInfo.callback as ControllerCallback
                    Assertions.checkNotNull(callback)
                    val binder = callback.controller.asBinder()
                    // The grant from onConnect supplies the session and player command sets that
                    // the controller is registered with and that go into the connection state.
                    val grant = session.onConnect()
                    // A repeated request from an already connected controller is only logged; the
                    // add below still runs.
                    if (controllers.isConnected(controllerInfo)) {
                        Log.w(
                            "MediaSessionStub",
                            "Controller $controllerInfo has sent connection request multiple times"
                        )
                    }
                    controllers.add(binder, controllerInfo, grant.availableSessionCommands, grant.availablePlayerCommands)
                    // The counter is looked up after add, so it is the one for the registration
                    // just made; checkNotNull fails if the manager has none.
                    val counter = controllers.counterFor(controllerInfo)
                    Assertions.checkNotNull(counter)
                    val player = session.player
                    val playerState = player.createPlayerInfo()
                    val state = ConnectionState(
                        1000000202, 1, stub, session.sessionActivity, grant.availableSessionCommands,
                        grant.availablePlayerCommands, player.availableCommands, session.token.extras, playerState
                    )
                    // The session is checked again after the state is built; this return also ends
                    // in onDisconnected through the finally.
                    if (session.isReleased()) return
                    try {
                        val sequence = counter.next()
                        val bundle = state.toBundle()
                        val parcel = Parcel.obtain()
                        try {
                            // The parcel holds the interface token, the sequence number, then 1
                            // ahead of the bundle, the usual marker that a non-null Parcelable
                            // follows.
                            parcel.writeInterfaceToken("androidx.media3.session.IMediaController")
                            parcel.writeInt(sequence)
                            parcel.writeInt(1)
                            bundle.writeToParcel(parcel, 0)
                            // one-way call
                            caller.asBinder().transact(3001, parcel, null, 1)
                        } finally {
                            // The parcel is recycled whether or not transact throws.
                            parcel.recycle()
                        }
                        // connected becomes true only after transact returns; a RemoteException
                        // skips this line, so the finally below disconnects the caller.
                        connected = true
                    } catch (e: RemoteException) {
                    }
                } finally {
                    // a controller that could not be connected is told to disconnect
                    if (!connected) {
                        try {
                            // A failure to deliver the disconnect is ignored, so this branch never
                            // throws RemoteException.
                            caller.onDisconnected(0)
                        } catch (e: RemoteException) {
                        }
                    }
                }
            }

            3 -> {
                val session = first as SessionImpl
                val result = second as SettableFuture<Any?>
                val consumer = third as AsyncConsumer
                val pending = fourth as PendingResult
                // The future is completed on every path: with null when the session is released or
                // accept returns, and with the thrown error when accept fails.
                if (session.isReleased()) {
                    result.set(null)
                } else {
                    try {
                        consumer.accept(pending)
                        result.set(null)
                    } catch (e: Throwable) {
                        result.setException(e)
                    }
                }
            }

            4 -> {
                val controllerSession = first as SessionImpl
                val listener = second as SessionListener
                val controllerInfo = third as ControllerInfo
                // The list is passed on without checking its element types.
                val layoutResIds = fourth as List<*>
                // Nothing is delivered once the session is released.
                if (!controllerSession.isReleased()) listener.onChildrenChanged(controllerSession.player, controllerInfo, layoutResIds)
            }

            5 -> {
                val activity = first as UpdateActivity
                val handler = second as Handler
                val button = third as Button
                val progressBar = fourth as ProgressBar
                try {

                    // The download address is built from the new_ver_id extra; a missing extra
                    // puts 0 into the file name.
                    val apkUrl = "https://downloads.example/app/ReleaseV" + activity.intent.getIntExtra("new_ver_id", 0) + ".apk"
                    val url = URL(apkUrl)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.71 Safari/537.36")
                    connection.connect()
                    val inputStream = connection.getInputStream();
                    val dis = DataInputStream(inputStream);
                    // Below API 24 the long content length is not read and a fixed total is used
                    // instead; whichever total is chosen goes to every progress update.
                    val length = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) connection.contentLengthLong else 4595304L

                    val buffer = ByteArray(1024) // buffer size by bytes.

                    // progress is one shared LongRef, so each posted update reads the running
                    // count when it runs, not when it was posted; after reads of 1024 and 512
                    // bytes it holds 1536.
                    var progress = LongRef();
                    val cacheDir = activity.cacheDir

                    // The file name is fixed and FileOutputStream truncates, so each download
                    // replaces the previous update.apk in the cache directory.
                    val apkFile = File(cacheDir, "update.apk")

                    apkFile.setExecutable(true, false);
                    apkFile.setReadable(true, false);
                    apkFile.setWritable(true, true);

                    val fos: FileOutputStream = FileOutputStream(apkFile);

                    var read = -1
                    // The loop stops when read returns -1 at end of stream.
                    while (dis.read(buffer).also { read = it } > 0) {
                        fos.write(buffer, 0, read);
                        progress.element += read;
                        // One task is posted per chunk, so a 1,048,576-byte download posts at
                        // least 1024 tasks, more when reads return short.
                        handler.post(ProgressUpdateTask(progress, length, button, progressBar));


                    }
                    // The file is complete and closed before it goes to the installer.
                    fos.close()
                    dis.close()
                    val intent = Intent(Intent.ACTION_VIEW)
                    // From API 24 a content URI from the FileProvider authority is used; below
                    // that, a plain file URI.
                    intent.setDataAndType(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(activity, "com.valtano.fileprovider", apkFile) else Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive"
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The read grant lets the installer open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivity(intent)
                    // The activity is finished only on success; any exception is printed and
                    // leaves it open.
                    activity.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            6 -> {
                val regexM3uChannel = first as Regex
                val activity = second as ChannelsActivity
                val gridViewChannels: View = third as GridView
                // fourth is passed to PostedTask without a cast.
                val adapterMovie = fourth
                val client = ServerConfig.client
                val body: String
                try {
                    // Any fetch failure is printed and ends this branch with UnknownHostException
                    // before the body is parsed.
                    body = (client.fetchConnectionWithRetry("https://iptv-org.github.io/iptv/countries/ai.m3u") as HttpResponse).body()
                } catch (e: Exception) {
                    print("rrrrrrrrrrr $e")
                    throw UnknownHostException()
                }
                // Each regex match yields one channel from groups 2, 4 and 5; a match where one of
                // those groups did not take part throws at its !!.
                for (match in regexM3uChannel.findAll(body)) {
                    val channel = MovieInfo()
                    // The channel is added to activity.channels before its fields are set, so a
                    // throw partway leaves a partly filled entry in the list.
                    activity.channels.add(channel)
                    channel.slug = match.groups[4]!!.value
                    val groups = match.groups
                    channel.streamUrl = groups[2]!!.value
                    val link = groups[5]!!.value
                    // The trailer link has one host name replaced by another.
                    channel.trailer = link.replace("media.site.example", "mediacdn.example")
                }
                // Posting through the grid view runs PostedTask code 22 on the UI thread after
                // every match has been added.
                gridViewChannels.post(PostedTask(adapterMovie, 22, activity))
            }

            7 -> {
                val activity = first as MainActivity
                val source = second as String?
                val preferences = third as SharedPreferences
                val handler = fourth as Handler
                val client = ServerConfig.client
                val cacheDir = activity.cacheDir
                // Each entry of the returned map is stored as a boolean preference under its key;
                // a missing or non-Boolean value throws before anything is written.
                val settings = client.loadUserFlags(cacheDir, source)
                val editor = preferences.edit()
                for (key in settings.keys) {
                    val value = settings[key]
                    editor.putBoolean(key as String, value!! as Boolean)
                }
                // commit writes the preferences before returning, unlike apply in branch 14.
                editor.commit()
                // The same settings map goes to PostedTask code 24 through the handler.
                handler.post(PostedTask(settings, 24, activity))
            }

            8 -> {
                val childView = first as View
                val maskBitmap = second as Bitmap
                val runBlur = third as ObjectRef<Any?>
                val activity = fourth as MainActivity
                val location = IntArray(2)
                childView.getLocationOnScreen(location)
                // Only the vertical screen position is used; the crop always starts at x 0.
                val top = location[1]
                // A view not yet wholly on the screen, above or below, is tried again later.
                if (top < 0 || childView.measuredHeight + top > maskBitmap.height) {
                    // runBlur.element must hold a Runnable, which is posted to the view to retry.
                    childView.post(runBlur.element as Runnable)
                } else {
                    // The crop takes the view's measured size from its screen y; a 300 px tall
                    // view at y 500 needs a mask at least 800 px tall, which the check above
                    // ensures.
                    val blurred = com.bumptech.glide.BlurHelper.blur(
                        Bitmap.createBitmap(maskBitmap, 0, location[1], childView.measuredWidth, childView.measuredHeight)
                    )
                    // The blurred slice becomes the background of the linearLayout2 child of the
                    // view.
                    val background = childView.findViewById<View>(R.id.linearLayout2)
                    val resources = activity.resources
                    background.background = BitmapDrawable(resources, blurred)
                }
            }

            9 -> {
                val activity = first as MainActivity
                val moviesSlide = second as Array<SlideItem>
                val position = third as IntRef
                val slider: View = fourth as ImageSlider
                try {
                    val baseContext = activity.baseContext
                    val intent = Intent(baseContext, ViewMovieActivity::class.java)
                    // A null grabber throws here, and the empty catch swallows it, so no activity
                    // starts.
                    activity.grabber!!
                    // position.element indexes the slide array; an index out of range or a missing
                    // postid is swallowed the same way.
                    val postid = moviesSlide[position.element].postid!!
                    // postid is parsed as an Int, so a non-numeric id ends in
                    // NumberFormatException and no activity starts.
                    intent.putExtra("movieClass", MovieClassEncoder.byPostId(postid.toInt()))
                    activity.startActivity(intent)
                } catch (e: Exception) {
                } finally {
                    // The slider's tag is reset to -1 on every path, success or not.
                    slider.tag = -1
                }
            }

            10 -> {
                val series = first as ObjectRef<Any?>
                val grid: View = third as GridView
                val progress = fourth as ProgressBar
                // second is not used; the body is parsed as an array of Serie and stored as a list
                // in the shared ObjectRef, which AppTask code 20 reads after it is posted to the
                // grid.
                val body = (ServerConfig.client.fetchConnectionWithRetry("https://downloads.example/ramadhan/list.php") as HttpResponse).body()
                val data = JsonMapper().fromJson(Array<Serie>::class.java, body) as Array<Serie>
                series.element = data.toList()
                grid.post(androidx.emoji2.text.AppTask(grid, series, progress, 20))
            }

            11 -> {
                val favorites_ids = first as ObjectRef<Any?>
                val preferences = second as SharedPreferences
                val favoriteButton: View = third as ImageView
                val activity = fourth as ViewMovieActivity
                val client = ServerConfig.client
                // The stored cookie is sent to fetchFavoriteIds, and the result goes into the
                // shared ObjectRef that AppTask code 22 reads once it is posted to the button.
                val cookie = preferences.getString("cookie", "")!!
                favorites_ids.element = client.fetchFavoriteIds(cookie)
                favoriteButton.post(androidx.emoji2.text.AppTask(favorites_ids, activity, favoriteButton, 22))
            }

            12 -> {
                val grid = first as GridView
                val movies = second as List<MovieInfo>
                val activity = third as ViewMovieActivity
                val root = fourth as View
                // The adapter and the progress bar are changed directly, so this branch has to run
                // on the thread that owns these views.
                grid.adapter = MovieGridAdapter(movies, activity)
                root.findViewById<ProgressBar>(R.id.proggres_movies_actor).visibility = View.GONE
            }

            13 -> {
                val grid = first as ExpandableHeightGridView
                val serieEpisodes = second as List<*>
                val activity = third as ViewSerieActivity
                val progressBar: View = fourth as ProgressBar
                val layoutInflater = activity.layoutInflater
                // The episode list is handed to the adapter unchecked, and the progress bar is
                // hidden right after.
                grid.adapter = EpisodesAdapter(serieEpisodes, layoutInflater)
                progressBar.visibility = View.GONE
            }

            14 -> {
                val activity = first as TV_MainActivity
                val source = second as String?
                val preferences = third as SharedPreferences
                val handler = fourth as Handler
                val client = ServerConfig.client
                val cacheDir = activity.cacheDir
                val settings = client.loadUserFlags(cacheDir, source)
                val editor = preferences.edit()
                for (key in settings.keys) {
                    val value = settings[key]
                    editor.putBoolean(key as String, value!! as Boolean)
                }
                // This matches branch 7 but for the TV activity; apply writes to disk in the
                // background, and the map goes to ActivityTaskRunnable code 6.
                editor.apply()
                handler.post(ActivityTaskRunnable(settings, 6, activity))
            }

            15 -> {
                val favorites_ids = first as ObjectRef<Any?>
                val activity = second as TvViewMovieActivity
                val favoriteButton: View = third as ImageButton
                val movie = fourth as MovieInfo
                val client = ServerConfig.client
                // The cookie here comes from the activity's data preferences opened in private
                // mode (0) rather than from a passed-in SharedPreferences.
                val cookie = activity.getSharedPreferences("data", 0).getString("cookie", "")!!
                favorites_ids.element = client.fetchFavoriteIds(cookie)
                // FavoriteToggleTask code 3 receives the same ObjectRef, so it reads the ids
                // fetched just above.
                favoriteButton.post(FavoriteToggleTask(favorites_ids, movie, favoriteButton, 3))
            }

            else -> {
                val dispatcher = first as EventDispatcher
                val route = second as TransportContext
                val callback = third as TransportScheduleCallback
                val payload = fourth as EventInternal
                val logger = EventDispatcher.LOGGER
                try {
                    // The backend is found by the route's backend name; an unknown name is
                    // reported to the callback as IllegalArgumentException and nothing is
                    // scheduled.
                    val backend = dispatcher.backends.get(route.backendName)
                    if (backend == null) {
                        val message = String.format("Transport backend '%s' is not registered", route.backendName)
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event before it is wrapped in DeferredTask
                        // code 3 and run inside the guard's critical section.
                        val decorated = backend.decorate(payload)
                        val guard = dispatcher.guard
                        val task = DeferredTask(dispatcher, route, decorated, 3)
                        guard.runCriticalSection(task)
                        // onSchedule(null) reports success only after runCriticalSection returns;
                        // an exception from the lookup, the decoration or the section goes to the
                        // callback instead.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
        }
    }
}
