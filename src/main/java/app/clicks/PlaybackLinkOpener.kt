/*
 * Acts as a one-argument callback that receives resolved dynamic link data and digs a link id out
 * of its nested extension bundle. If that id contains a number, the first run of digits goes to
 * the executor as an AppTask, together with the shared callback reference and the series activity.
 * Every path returns Unit, so the caller gets no sign of whether a task was started.
 */
package app.clicks

import android.os.BaseBundle
import android.os.Bundle
import androidx.emoji2.text.AppTask
import com.valtano.activities.mobile.SeriesMainActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import links.DynamicLinkData
import java.util.concurrent.ExecutorService
import java.util.regex.Pattern

class PlaybackLinkOpener(val executor: ExecutorService, val callback: Ref.ObjectRef<Any?>, val activity: SeriesMainActivity): Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        val pendingDynamicLinkData: DynamicLinkData? = result as DynamicLinkData?
        val regex = Pattern.compile("(\\d+)")

        if(pendingDynamicLinkData != null)
        {
            val linkData = pendingDynamicLinkData.linkData
            // Missing link data is replaced by an empty Bundle, so the lookups below simply find
            // nothing.
            val bundle: BaseBundle = if (linkData == null) Bundle() else linkData.getExtensionBundle()
            // A link without these entries, or without a number in its id, opens nothing.
            val linkIdResult = ((bundle.get("scionData") as BaseBundle?)?.get("dynamic_link_app_open") as BaseBundle?)
                ?.get("dynamic_link_link_id")?.toString() ?: return Unit
            // Pull the numeric id out of the dynamic link id
            val matcher = regex.matcher(linkIdResult)
            // Only the first run of digits is used, for example an id of "item42x7" gives "42".
            val linkId = (if (matcher.find()) matcher.group(1) else null) ?: return Unit

            executor.execute(
                AppTask(
                    callback,
                    linkId,
                    activity,
                    21
                )
            )
        }
        return Unit
    }
}
