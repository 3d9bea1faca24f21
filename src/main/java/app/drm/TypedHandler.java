/*
 * One class that fills many callback roles, each small. These include a GIF encoder and model
 * loader factories, plus a no-op lifecycle and decode callbacks, a list pool factory and a module
 * version chooser. It also covers a settings JSON parser and a media retriever source setter. The
 * kind field picks the branch in build, compareResources and setDataSource; every other method
 * ignores it.
 */
package app.drm;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.UrlLoader;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.pool.FactoryPools;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypedHandler implements ModelLoaderFactory, Downsampler.DecodeCallbacks, m4.RetrieverInitializer,
        ResourceEncoder, Lifecycle, com.bumptech.glide.manager.OnStopListener, FactoryPools.Factory,
        l6.ModuleSelector, w8.SettingsParser {

    /**
     * Picks the branch in build, compareResources and setDataSource; kind 21 from the EnumNames
     * constructor reaches only their default branches.
     */
    public int kind;

    /**
     * The EnumNames argument is ignored; the result matches new TypedHandler(21).
     */
    public TypedHandler(EnumNames encoder) {
        this(21);
    }

    /**
     * The second argument is ignored, so this behaves like the one-argument constructor.
     */
    public TypedHandler(int kind, int ignored) {
        this.kind = kind;
    }

    public TypedHandler(int kind) {
        this.kind = kind;
    }

    public static final boolean isMainThread() {
        // A thread without a Looper gets null from myLooper and so gives false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public boolean encode(Object resource, File file, Options options) {
        boolean success = false;
        // The resource must wrap a GifDrawable; any other content throws a ClassCastException at
        // this cast.
        GifDrawable data = (GifDrawable) ((Resource) resource).get();
        try {
            // getBuffer gives a read-only view with its own position, so writing the file does
            // not move the decoder's buffer.
            ByteBuffer byteBuffer = data.getBuffer();
            // The original GIF bytes are written as they are, which matches the SOURCE strategy
            // returned by getEncodeStrategy.
            ByteBufferUtil.toFile(byteBuffer, file);
            success = true;

        } catch (IOException e) {
            // An IOException is logged at WARN when enabled and turned into a false return
            // rather than thrown.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }

        return success;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        switch (kind){
            // Other kinds build a UrlLoader on top of the registry's GlideUrl-to-InputStream
            // loader. Kind 0 puts a StringUriLoader in front of the Uri-to-ParcelFileDescriptor
            // loader, so String models become file descriptors.
            default: return new UrlLoader(registry.build(GlideUrl.class, InputStream.class));
            case 0: return new StringUriLoader(registry.build(Uri.class, ParcelFileDescriptor.class), 0);
        }
    }

    @Override
    public void teardown() {
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public Object create() {
        // Each call gives a new, empty list for the pool to hand out.
        return new ArrayList<>();
    }

    @Override
    public void addListener(LifecycleListener listener) {
        // The listener is started at once and no reference is kept. It therefore never gets a stop
        // or destroy call from this lifecycle, and removeListener has nothing to undo.
        listener.onStart();
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        //noop
    }

    @Override
    public void onObtainBounds() {
        //noop
    }

    @Override
    public e2.ModuleSelection compareResources(Context context, String moduleId, l6.VersionSource versions) {
        int firstCompare, secondCompare;
        e2.ModuleSelection result;
        switch (kind){
            // Kinds other than 14, 15 and 16 use this branch. The remote lookup's boolean is true
            // only when no local version exists. Both zero gives selection 0, remote at or above
            // local gives 1, and local ahead gives -1. For example, local 3 and remote 5 give 1,
            // local 5 and remote 3 give -1, and a tie at 4 gives 1.
            default: result = new e2.ModuleSelection(2);
                if ((result.localVersion = versions.getLocalVersion(context, moduleId)) != 0) {
                    secondCompare = versions.getRemoteVersion(context, moduleId, false);
                }
                else {
                    secondCompare = versions.getRemoteVersion(context, moduleId, true);
                }
                result.remoteVersion = secondCompare;
                firstCompare = result.localVersion;
                if (firstCompare == 0 && secondCompare == 0) {
                    result.selection = 0;
                    break;
                }
                if (secondCompare >= firstCompare) {
                    result.selection = 1;
                    break;
                }
                result.selection = -1;
                break;
            // Remote is tried first with true. A non-zero remote gives 1 and local is never read.
            // Otherwise a non-zero local gives -1. If both are zero, selection is not set here and
            // keeps whatever the ModuleSelection constructor gave it.
            case 14: result = new e2.ModuleSelection(2);
                if ((secondCompare = versions.getRemoteVersion(context, moduleId, true)) != 0) {
                    result.remoteVersion = secondCompare;
                    result.selection = 1;
                    break;
                }
                result.remoteVersion = secondCompare;
                if ((firstCompare = versions.getLocalVersion(context, moduleId)) != 0) {
                    result.localVersion = firstCompare;
                    result.selection = -1;
                    break;
                }
                result.localVersion = firstCompare;
                break;
            // Only the remote version, looked up with false, is checked: non-zero gives 1 and zero
            // gives 0. localVersion is never assigned.
            case 15: result = new e2.ModuleSelection(2);
                if ((secondCompare = versions.getRemoteVersion(context, moduleId, false)) != 0) {
                    result.remoteVersion = secondCompare;
                    result.selection = 1;
                    break;
                }
                result.remoteVersion = secondCompare;
                result.selection = 0;
                break;
            // Same lookups as the default branch, but a tie goes to local. Local 4 and remote 4
            // give -1 here, where the default branch gives 1.
            case 16: result = new e2.ModuleSelection(2);
                if ((result.localVersion = versions.getLocalVersion(context, moduleId)) != 0) {
                    secondCompare = versions.getRemoteVersion(context, moduleId, false);
                }
                else {
                    secondCompare = versions.getRemoteVersion(context, moduleId, true);
                }
                result.remoteVersion = secondCompare;
                firstCompare = result.localVersion;
                if (firstCompare == 0 && secondCompare == 0) {
                    result.selection = 0;
                    break;
                }
                if (firstCompare >= secondCompare) {
                    result.selection = -1;
                    break;
                }
                result.selection = 1;
                break;
        }
        return result;
    }

    @Override
    public w8.SettingsData parseSettings(TypedHandler timeProvider, JSONObject json) throws JSONException {
        int maxCustomExceptionEvents;
        JSONObject featuresJson;
        j0.SessionData sessionData;
        nd.FeatureFlags featureFlags;
        long expiresAt;
        // settings_version is read and then discarded; it has no effect on the result.
        json.optInt("settings_version", 0);
        // Missing keys use the defaults written here: 3600 for cache_duration, 10.0 uploads per
        // minute, a 1.2 backoff base and 60-second steps.
        int sessionDataTTL = json.optInt("cache_duration", 3600);
        double uploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2);

        int backoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // Without a session object an empty one is used, so max_custom_exception_events falls back
        // to 8; the second SessionData argument is always 4.
        if (json.has("session")) {
            JSONObject sessionJson = json.getJSONObject("session");
            maxCustomExceptionEvents = sessionJson.optInt("max_custom_exception_events", 8);
            sessionData = new j0.SessionData(maxCustomExceptionEvents, 4);
        } else {
            JSONObject emptyJson = new JSONObject();
            maxCustomExceptionEvents = emptyJson.optInt("max_custom_exception_events", 8);
            sessionData = new j0.SessionData(maxCustomExceptionEvents, 4);
        }
        // Unlike the other keys, features is required: getJSONObject throws a JSONException when
        // it is missing.
        featuresJson = json.getJSONObject("features");
        boolean collectReportsEnabled = featuresJson.optBoolean("collect_reports", true);
        boolean collectAnrEnabled = featuresJson.optBoolean("collect_anrs", false);
        featureFlags = new nd.FeatureFlags(collectReportsEnabled, collectAnrEnabled);

        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            // timeProvider is only touched on this branch, where a null value throws a
            // NullPointerException.
            timeProvider.getClass();
            // Casting to long before multiplying avoids int overflow: 3600 seconds becomes now
            // plus 3,600,000 ms, and 3,000,000 seconds still fits.
            expiresAt = (long) sessionDataTTL * 1000L + System.currentTimeMillis();
        }

        return new w8.SettingsData(expiresAt, sessionData, featureFlags, uploadRatePerMinute, backoffBase, backoffStepDurationSeconds);
    }


    @Override
    public void setDataSource(MediaMetadataRetriever retriever, Object data) {
        switch (kind){
            // Kinds other than 3 expect a ParcelFileDescriptor and pass on its FileDescriptor.
            default: retriever.setDataSource(((ParcelFileDescriptor) data).getFileDescriptor());
                break;
            // Kind 3 expects a ByteBuffer, wraps it in m4.ByteBufferMediaSource and passes that to
            // the retriever.
            case 3: retriever.setDataSource(new m4.ByteBufferMediaSource((ByteBuffer) data));
                break;
        }
    }

    @Override
    public void onDecodeComplete(BitmapPool pool, Bitmap resource) {
    }

    @Override
    public void onStop() {
        // noop
    }
}
