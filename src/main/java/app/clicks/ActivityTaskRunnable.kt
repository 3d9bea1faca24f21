/*
 * Runs one of many unrelated jobs chosen by taskId, and each branch casts target and argument to
 * the types that job expects, so a mismatched pair fails with a ClassCastException when run. Some
 * branches chain across threads: task 2 fetches an announcement, stores it in an ObjectRef and
 * posts task 3 to the given Handler, which renders it. Other branches post UiTask or
 * HomeLoadResult runnables back to a view or handler once their work ends. Several complete a
 * TaskCompletionSource or count down a CountDownLatch so that a waiting caller can resume. Tasks
 * 2, 11 and 22 block on a fetch, on sleeps or on a token call, so they belong on a worker thread.
 */
package app.clicks

import abtesting.ExperimentRecord
import android.app.job.JobParameters
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import movie.ui.MovieAdapter
import auth.AuthApi
import web.HttpResponse
import kotlin.jvm.internal.Ref.ObjectRef
import app.movie.ServerConfig
import app.movie.Token
import model.ObjectTriple
import app.movies.tv.HomeLoadResult
import app.movies.tv.EndlessScrollListener
import app.scraper.SiteScraper
import com.google.common.collect.ImmutableList
import com.valtano.R
import com.valtano.activities.mobile.ViewMovieActivity
import com.valtano.activities.mobile.ViewSerieActivity
import com.valtano.activities.tv.TV_MainActivity
import com.valtano.player.PlayerActivity
import com.valtano.player.SubtitlePickCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.ActivityOpenHandler
import com.google.firebase.abt.AbtException
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.TaskCompletionSource
import components.DeferredProvider
import components.LazyProviderSet
import com.google.android.datatransport.Priority
import experiments.ExperimentPayload
import experiments.ExperimentTracker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import installations.InstallationService
import java.net.UnknownHostException
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import javax.net.ssl.SSLHandshakeException
import logging.InAppLog
import ixroTra.ServerWatchDown
import reports.ReportQueue
import com.google.android.datatransport.runtime.TransportRuntime
import transport.EventTransport

/**
 * Runs one of several small tasks, chosen by [taskId], on [target] and [argument].
 */
class ActivityTaskRunnable(val target: Any?, val taskId: Int, val argument: Any?) : Runnable {

    /**
     * Callers must build the runnable with the target/argument pair that matches taskId. Any id
     * not listed falls to the default branch, which uses InstallationService; this includes 16,
     * 19, 20 and every id above 22.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                // This does the same display step as task 3, but for ViewMovieActivity. Null or
                // empty text returns early and leaves the announcement view untouched.
                val uiResult = target as ObjectRef<Any?>
                val activity = argument as ViewMovieActivity
                val announcementText = uiResult.element as CharSequence?
                if (TextUtils.isEmpty(announcementText)) return
                val description = activity.findViewById<TextView>(R.id.txt_announcement)
                // On API 24 (N) and up the fromHtml overload that takes a mode is used, and the
                // older overload below that. SPANNABLE keeps the link spans that the movement
                // method set next makes tappable.
                description.setText(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(uiResult.element as String, Html.FROM_HTML_MODE_LEGACY)
                    else Html.fromHtml(uiResult.element as String),
                    TextView.BufferType.SPANNABLE
                )
                description.movementMethod = LinkMovementMethod.getInstance()
                // The view becomes visible only after text is set, so an empty announcement never
                // shows an empty box.
                description.visibility = View.VISIBLE
            }

            1 -> {
                val server = target as ServerWatchDown
                val button = argument as Button
                val pageUrl = server.url
                // Another build may have resolved the link since this one was queued: it is only
                // enabled, as its url no longer names its host's page.
                if (Uri.parse(pageUrl).authority != server.name) {
                    button.post(androidx.activity.UiTask(button, 16))
                    return
                }
                // extractStreamUrls is expected to fill the third slot, and only its first entry,
                // read as a Token, is used. An empty list throws at index 0. The catch below
                // swallows that and every other failure, and the button is then left as it was.
                val lookup = ObjectTriple(server.name, pageUrl, ArrayList<Any?>())
                try {
                    ServerConfig.client.extractStreamUrls(lookup)
                    if (((lookup.third as List<*>)[0] as Token).value != null) {
                        server.url = ((lookup.third as List<*>)[0] as Token).value
                        // Posting through the button runs the UiTask on the UI thread, whatever
                        // thread runs this branch.
                        button.post(androidx.activity.UiTask(button, 16))
                    }
                } catch (e: Throwable) {
                }
            }

            2 -> {
                val uiHandler = target as Handler
                val activity = argument as ViewSerieActivity
                // uiResult carries the fetched text to task 3, so the view is touched only on
                // uiHandler's thread.
                val uiResult = ObjectRef<Any?>()
                val client = ServerConfig.client
                var announcement: String? = null
                try {
                    // Any failure leaves announcement null, and task 3 then stops at its isEmpty
                    // check.
                    announcement =
                        (client.fetchConnectionWithRetry("https://www.movies-site.example/ads/announcement.txt") as HttpResponse).body()
                } catch (e: Exception) {
                }
                uiResult.element = announcement
                // The element is set before this post, so task 3 always reads either the fetched
                // text or null.
                uiHandler.post(ActivityTaskRunnable(uiResult, 3, activity))
            }

            3 -> {
                val uiResult = target as ObjectRef<Any?>
                val activity = argument as ViewSerieActivity
                val announcementText = uiResult.element as CharSequence?
                if (TextUtils.isEmpty(announcementText)) return
                val description = activity.findViewById<TextView>(R.id.txt_announcement)
                description.setText(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(uiResult.element as String, Html.FROM_HTML_MODE_LEGACY)
                    else Html.fromHtml(uiResult.element as String),
                    TextView.BufferType.SPANNABLE
                )
                description.movementMethod = LinkMovementMethod.getInstance()
                description.visibility = View.VISIBLE
            }

            4 -> {
                val activity = target as TV_MainActivity
                val callbackHandler = argument as Handler
                // The result code tells the activity how loading went.
                try {
                    // categories is assigned only on success. If homeLoader is null, the
                    // NullPointerException from !! reaches the generic catch and reports code 3.
                    val loader = activity.homeLoader
                    activity.categories = loader!!.load()
                    callbackHandler.post(HomeLoadResult(activity, 0))
                } catch (e: UnknownHostException) {
                    callbackHandler.post(HomeLoadResult(activity, 1))
                } catch (e: SSLHandshakeException) {
                    callbackHandler.post(HomeLoadResult(activity, 2))
                } catch (e: Exception) {
                    callbackHandler.post(HomeLoadResult(activity, 3))
                }
            }

            5 -> {
                val activity = target as TV_MainActivity
                val membership = argument as String
                val btnFav = activity.findViewById<View>(R.id.ibtn_fav)
                // The favourites button shows for every membership except "free", compared with
                // the false flag passed to equals.
                btnFav.visibility = if (!membership.equals("free", false)) View.VISIBLE else View.GONE
                // Its word shares its frame, which shows and hides with it.
                (btnFav.parent as View).visibility = btnFav.visibility
            }

            6 -> {
                val advertisement = target as HashMap<*, *>
                val activity = argument as TV_MainActivity
                // The map must hold a Boolean under "home_ads". A missing key throws at !!, and
                // any other value type throws at the cast.
                val homeAds: Boolean = advertisement["home_ads"]!! as Boolean
                if (!homeAds) {
                    // homeHeader must already be set; only the banner image inside it changes
                    // visibility.
                    activity.homeHeader!!.findViewById<View>(R.id.banner_img).visibility = View.GONE
                } else {
                    activity.homeHeader!!.findViewById<View>(R.id.banner_img).visibility = View.VISIBLE
                }
            }

            7 -> {
                val view = target as View
                val activity = argument as TV_MainActivity
                // Removing index 0 and then calling addView places the new content at the end of
                // the parent, not back at index 0. With a single child the result is the same.
                val parent = view.parent as ViewGroup
                parent.removeViewAt(0)
                parent.addView(activity.createDialogContent())
            }

            8 -> {
                val adapter = target as MovieAdapter
                val scrollListener = argument as EndlessScrollListener
                // Notifying first shows the rows already added. Bumping page afterwards makes the
                // listener's next request ask for the following page, for example 2 becomes 3.
                adapter.notifyDataSetChanged()
                scrollListener.page += 1
                // The ?. skips hiding when no progress bar is attached.
                scrollListener.progressBar?.visibility = View.GONE
            }

            9 -> {
                val activity = target as TV_MainActivity
                val comment = argument as Editable?
                val preferences = activity.prefs!!
                val token = preferences.getString("token", null)
                // In this branch the third argument is always "androidtv", and the device info
                // comes from the application context.
                AuthApi.postFeedback(
                    token, comment.toString(), "androidtv", AuthApi.getDeviceInfo(activity.applicationContext)
                )
            }

            10 -> {
                val server = target as ServerWatchDown
                val button = argument as AppCompatButton
                // Unlike task 1 there is no authority check: the lookup always runs on the current
                // url, and success posts UiTask code 21 rather than 16.
                val lookup = ObjectTriple(server.name, server.url, ArrayList<Any?>())
                try {
                    ServerConfig.client.extractStreamUrls(lookup)
                    if (((lookup.third as List<*>)[0] as Token).value != null) {
                        server.url = ((lookup.third as List<*>)[0] as Token).value
                        button.post(androidx.activity.UiTask(button, 21))
                    }
                } catch (e: Throwable) {
                }
            }

            11 -> {
                val activity = target as PlayerActivity
                val position = argument as String
                val apiClient = ServerConfig.client
                val token = activity.token
                val movieId = activity.movieId
                // tries++ < 5 compares before incrementing, so passes run with tries 0 to 4, five
                // in all. The sixth check sees 5 and stops.
                var done = false
                var tries = 0
                // Retry every second until the server accepts the position, five tries at most.
                while (!done && tries++ < 5) {
                    try {
                        val call = apiClient.createRequest("https://api.movies-site.example/watchposition/update")
                        call.data("position", position)
                        call.data("movie_id", movieId)
                        call.data("token", token)
                        call.request.setMethod(1)
                        val response = call.execute()
                        // Only HTTP 200 ends the loop early; any other status or an exception
                        // retries after the sleep.
                        if (response.statusCode == 200) done = true
                        Log.i("player", "send update Watch Position $position${response.statusCode}")
                    } catch (e: Exception) {
                    }
                    // The sleep follows every pass, success included, so even a 200 on the first
                    // try holds this thread for about a second. Five failures take at least five
                    // seconds. An interrupt here is outside the try and ends run with an
                    // exception.
                    Thread.sleep(1000)
                }
            }

            12 -> {
                val callback = target as SubtitlePickCallback
                val subtitleUri = argument as Uri
                (callback.host as PlayerActivity).subtitles.add(subtitleUri)
                val player = PlayerActivity.player
                if (player != null) {
                    val currentItem = player.getCurrentMediaItem()
                    if (currentItem != null) {
                        val subtitle = com.bumptech.glide.SubtitleHelper.subtitleConfiguration(callback.host as PlayerActivity, subtitleUri, null, true)
                        val builder = currentItem.buildUpon()
                        // singletonList gives the rebuilt item only this subtitle, replacing any
                        // subtitle configurations it had.
                        builder.setSubtitleConfigurations(ImmutableList.copyOf(Collections.singletonList(subtitle)))
                        val item = builder.build()
                        // false is setMediaItem's resetPosition flag, so playback keeps its
                        // position after the swap.
                        PlayerActivity.player!!.setMediaItem(item, false)
                    }
                }
            }

            13 -> {
                val service = target as JobInfoSchedulerService
                val params = argument as JobParameters
                // false tells JobScheduler that this job needs no reschedule.
                service.jobFinished(params, false)
            }

            14 -> {
                val impl = target as DeferredProvider
                val provider = argument as Provider<Any?>
                // The EMPTY check happens before the lock. Inside the lock the handler is taken
                // and cleared and the delegate is set, and the handler is then called after impl's
                // lock is released.
                if (impl.delegate === DeferredProvider.EMPTY) {
                    val listener: Deferred.DeferredHandler<Any?>?
                    synchronized(impl) {
                        listener = impl.handler
                        impl.handler = null
                        impl.delegate = provider
                    }
                    // A handler must have been registered, or !! throws. The provider is passed
                    // straight to it.
                    listener!!.handle(provider)
                } else {
                    // Any later call finds the delegate no longer EMPTY and lands here.
                    throw IllegalStateException("provide() can be called only once.")
                }
            }

            15 -> {
                // Task 15's work is in addResult.
                addResult()
            }

            17 -> {
                val queue = target as ReportQueue
                val signal = argument as CountDownLatch
                val priority = Priority.HIGHEST
                val transport = queue.transport
                // Any other transport type throws before the upload request, and the latch is then
                // never counted down.
                if (transport !is EventTransport) {
                    throw IllegalArgumentException("Expected instance of TransportImpl.")
                }
                val destination = transport.destination.withPriority(priority)
                TransportRuntime.getInstance().uploader.logAndUpdateState(destination, 1)
                // This point is reached only after logAndUpdateState returns, so a thread waiting
                // on the latch resumes only once the upload step has been requested.
                signal.countDown()
            }

            18 -> {
                val tracker = target as ExperimentTracker
                val experiment = argument as ExperimentPayload
                try {
                    InAppLog.debug("Updating active experiment: $experiment")
                    // The payload's start time in milliseconds becomes a Date, and the other
                    // fields pass through unchanged. A failed activation is only logged, not
                    // rethrown.
                    tracker.abTesting.activate(
                        ExperimentRecord(
                            experiment.getExperimentId(),
                            experiment.getVariantId(),
                            experiment.getTriggerEvent(),
                            Date(experiment.getStartTimeMillis()),
                            experiment.getTriggerTimeoutMillis(),
                            experiment.getTimeToLiveMillis()
                        )
                    )
                } catch (e: AbtException) {
                    Log.e(
                        "FIAM.Headless",
                        "Unable to set experiment as active with ABT, missing analytics?\n" + e.message
                    )
                }
            }

            21 -> {
                // The cast only checks target's type; the intent goes to the handler's static
                // handleIntent.
                target as ActivityOpenHandler
                val intent = argument as Intent
                ActivityOpenHandler.handleIntent(intent)
            }

            22 -> {
                val firebaseMessaging = target as FirebaseMessaging
                val deviceRetrievalTask = argument as TaskCompletionSource<Any?>
                try {
                    // blockingGetToken waits for the token. The completion source then receives
                    // either the token or the Exception, so its Task completes in both cases.
                    deviceRetrievalTask.setResult(firebaseMessaging.blockingGetToken())
                } catch (e: Exception) {
                    deviceRetrievalTask.setException(e)
                }
            }

            else -> {
                // This works like task 22, but the token comes from
                // InstallationService.fetchToken.
                val installationService = target as InstallationService
                val deviceTokenTask = argument as TaskCompletionSource<Any?>
                try {
                    deviceTokenTask.setResult(installationService.fetchToken())
                } catch (e: Exception) {
                    deviceTokenTask.setException(e)
                }
            }
        }
    }

    /**
     * This runs task 15. target must be a LazyProviderSet and argument a Provider.
     */
    private fun addResult() {
        val providerSet = target as LazyProviderSet
        val provider = argument as Provider<Any?>
        // The lock makes the null check and the add one step on the set's monitor. Any code that
        // fills values must hold the same lock for this choice to stay accurate.
        synchronized(providerSet) {
            // Until the values are resolved, keep the provider for later.
            if (providerSet.values == null) {
                providerSet.providers.add(provider)
            } else {
                // Once values exist, the provider is resolved at once and only its value is kept.
                providerSet.values!!.add(provider.get())
            }
        }
    }

}
