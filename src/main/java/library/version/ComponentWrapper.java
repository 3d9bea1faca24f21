/*
 * Wraps one object and implements many unrelated interfaces over it. Each method casts `wrapped`
 * to the one type it needs, so only the methods that match what a constructor stored can be
 * called; others throw `ClassCastException`. The constructors decide what `wrapped` is, sometimes
 * building it themselves from a `type` code. `type` also selects branches in the two menu
 * callbacks. Loader methods combine an array of `SequenceableLoader`s, audio callbacks post events
 * through a renderer's dispatcher `Handler`, and `getSetView` exposes a wrapped `Set`.
 */
package library.version;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.session.IMediaSession;
import android.support.v4.media.session.MediaControllerImpl;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AudioEventListener;
import androidx.appcompat.widget.EngineJobFactory;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Pools;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

import com.google.android.gms.internal.measurement.ObjectPair;

import app.dispatch.ActivityMenuHost;

import logging.Logger;

import engine.EngineJob;
import engine.JobListener;
import engine.ResourceListener;

import menu.CascadingMenuInfo;
import menu.CascadingMenuPopup;
import menu.HoverRunnable;

import insets.ApiHelper;
import insets.ApiHelperApi29;
import insets.ApiHelperApi30;
import insets.ApiHelperBase;

import app.drm.AssetLoaderImpl;
import app.drm.AssetLoaderRequest;
import app.drm.DrmEventListener;
import app.drm.AssetFetcherFactory;
import app.drm.MediaDrmApi;
import app.drm.StorageUnit;

import audio.AudioErrorNotifier;
import androidx.media3.exoplayer.audio.AudioSink;
import audio.AudioSessionNotifier;
import audio.PositionNotifier;
import audio.UnderrunNotifier;

import registry.RegistryHolder;

import app.tasks2.SequenceableLoader;

import attributes.AudioAttributesBuilder;

import com.bumptech.glide.util.pool.FactoryPools;

import callbacks.StyleExtractor;

import store.SizedStore;

import sources.SourceHandle;

import targets.TargetHandle;

import unnamed.SpecialEffectsHelper;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ComponentWrapper implements MediaControllerImpl, MenuBuilder.Callback, MenuItemHoverListener, MenuPresenter.Callback,
        AudioEventListener, FactoryPools.Factory, ApiHelper, AudioAttributesBuilder, AudioSink.Listener,
        SequenceableLoader, StyleExtractor, MediaDrmApi, DrmEventListener, AssetFetcherFactory {
    public static volatile ComponentWrapper cachedInstance;

    /**
     * Read only by `onMenuItemSelected` and `onMenuModeChange`, where 3 selects the
     * activity-menu-host branch and any other value treats `wrapped` as a `Toolbar`.
     */
    public int type;
    public Object wrapped;

    public ComponentWrapper(Object wrapped, int type) {
        this.type = type;
        this.wrapped = wrapped;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        switch (this.type) {
            case 3:
                return false;
            default:
                // appcompat 1.2.0's Toolbar keeps its menu-builder callback private, with no getter:
                // nothing is forwarded.
                ((Toolbar) this.wrapped).getClass();
                return false;
        }
    }

    @Override
    public final boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
        try {
            ((IMediaSession) this.wrapped).sendMediaButton(keyEvent);
            return false;
        } catch (RemoteException e) {
            Log.e("MediaControllerCompat", "Dead object in dispatchMediaButtonEvent.", e);
            return false;
        }
    }

    @Override
    public final StorageUnit newAssetLoader(AssetLoaderRequest assetLoaderRequest) {
        return new AssetLoaderImpl((AssetManager) this.wrapped, this);
    }

    @Override
    public final long getMinBufferedPosition() {
        long min = Long.MAX_VALUE;
        // Takes the smallest position among loaders that have not ended (`Long.MIN_VALUE`). For
        // example, 500, MIN_VALUE and 300 give 300. An empty array, or one where every loader has
        // ended, gives `Long.MIN_VALUE`.
        for (SequenceableLoader sequenceableLoader : (SequenceableLoader[]) this.wrapped) {
            long newPosition = sequenceableLoader.getMinBufferedPosition();
            if (newPosition != Long.MIN_VALUE) {
                min = Math.min(min, newPosition);
            }
        }
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return min;
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
    }

    @Override
    public final AudioAttributesBuilder setContentType(int contentType) {
        ((AudioAttributes.Builder) wrapped).setContentType(contentType);
        return this;
    }

    @Override
    public final void onReset() {

    }

    @Override
    public final boolean continueLoading(long positionUs) {
        boolean madeProgress = false;
        while (true) {
            long newPosition = getBufferedPositionUs();
            boolean madeProgressThisRound = false;
            if (newPosition == Long.MIN_VALUE) {
                return madeProgress;
            }
            for (SequenceableLoader sequenceableLoader : (SequenceableLoader[]) this.wrapped) {
                long newPosition2 = sequenceableLoader.getBufferedPositionUs();
                // An ended loader (MIN_VALUE) is pushed only when the overall minimum is also
                // MIN_VALUE, and that case has already returned above.
                if (newPosition2 == newPosition || (newPosition2 != Long.MIN_VALUE && newPosition2 <= positionUs)) {
                    madeProgressThisRound |= sequenceableLoader.continueLoading(positionUs);
                }
            }
            madeProgress |= madeProgressThisRound;
            if (!madeProgressThisRound) {
                return madeProgress;
            }
        }
    }

    @Override
    public final void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedMs) {
        ObjectPair eventDispatcher = ((androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) this.wrapped).eventDispatcher;
        // The dispatcher's `first` element is the `Handler`; with no handler the event is dropped,
        // and otherwise it is delivered later on that handler's thread.
        Handler handler = (Handler) eventDispatcher.first;
        if (handler != null) {
            handler.post(new UnderrunNotifier(eventDispatcher, bufferSize, bufferSizeMs, elapsedMs, 0));
        }
    }

    @Override
    public final void seekToUs(long positionUs) {
        for (SequenceableLoader sequenceableLoader : (SequenceableLoader[]) this.wrapped) {
            sequenceableLoader.seekToUs(positionUs);
        }
    }

    public final Set getSetView() {
        // The lock covers only creating the view; the view itself tracks later changes to the set
        // without locking.
        synchronized (
            (Set) this.wrapped) {
            return Collections.unmodifiableSet((Set) this.wrapped);
        }
    }

    public ComponentWrapper setUsage(int usage) {
        // The assistant usage (16) is passed on to the builder as navigation guidance (12).
        if (usage == AudioAttributes.USAGE_ASSISTANT) {
            usage = AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE;
        }
        ((AudioAttributes.Builder) wrapped).setUsage(usage);
        return this;
    }

    @Override
    public final Class getType() {
        return ByteBuffer.class;
    }

    @Override
    public final AudioAttributesBuilder setFlags(int flags) {
        ((AudioAttributes.Builder) wrapped).setFlags(flags);
        return this;
    }

    @Override
    public final boolean isLoading() {
        for (SequenceableLoader sequenceableLoader : (SequenceableLoader[]) wrapped) {
            if (sequenceableLoader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AudioAttributesImpl build() {
        AudioAttributesImplApi21 impl = new AudioAttributesImplApi21();
        impl.mAudioAttributes = ((AudioAttributes.Builder) wrapped).build();
        return impl;
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
        ObjectPair eventDispatcher = ((androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) this.wrapped).eventDispatcher;
        Handler handler = (Handler) eventDispatcher.first;
        if (handler != null) {
            handler.post(new AudioSessionNotifier(0, eventDispatcher, enabled));
        }
    }

    @Override
    public final Object create() {
        // Pool factory hook: each call builds a new `EngineJob` from the executors, listeners and
        // pool that the wrapped factory holds.
        EngineJobFactory compat;
        compat = (EngineJobFactory) wrapped;
        return new EngineJob((GlideExecutor) compat.diskCacheExecutor, (GlideExecutor) compat.sourceExecutor, (GlideExecutor) compat.sourceUnlimitedExecutor,
                (GlideExecutor) compat.animationExecutor, (JobListener) compat.engineJobListener, (ResourceListener) compat.resourceListener, (Pools.Pool) compat.pool);
    }

    @Override
    public final void onPositionDiscontinuity() {
        ((androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) wrapped).allowPositionDiscontinuity = true;
    }

    @Override
    public final CharSequence getQueueTitle() {
        try {
            return ((IMediaSession) this.wrapped).getQueueTitle();
        } catch (RemoteException e) {
            Log.e("MediaControllerCompat", "Dead object in getQueueTitle.", e);
            return null;
        }
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean closing) {
        // Closing a submenu closes its whole root menu before the presenter's callback is told.
        if (menuBuilder instanceof SubMenuBuilder) {
            menuBuilder.getRootMenu().close(false);
        }
        MenuPresenter.Callback menuPresenterCallback = ((BaseMenuPresenter) this.wrapped).getCallback();
        if (menuPresenterCallback != null) {
            menuPresenterCallback.onCloseMenu(menuBuilder, closing);
        }
    }

    @Override
    public final void onPositionAdvancing(long positionUs) {
        ObjectPair eventDispatcher = ((androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) this.wrapped).eventDispatcher;
        Handler handler = (Handler) eventDispatcher.first;
        if (handler != null) {
            handler.post(new PositionNotifier(0, positionUs, eventDispatcher));
        }
    }

    @Override
    public final void onItemHoverExit(MenuBuilder menuBuilder, MenuItem menuItem) {
        ((CascadingMenuPopup) this.wrapped).subMenuHoverHandler.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public void onAttributesChanged(int attributes) {
    }

    @Override
    public final void onAudioSinkError(Exception exception) {
        Logger.d("DecoderAudioRenderer", "Audio sink error", exception);
        ObjectPair eventDispatcher = ((androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer) this.wrapped).eventDispatcher;
        Handler handler = (Handler) eventDispatcher.first;
        if (handler != null) {
            handler.post(new AudioErrorNotifier(eventDispatcher, exception, 1));
        }
    }

    @Override
    public AudioAttributesBuilder setUsageCompat(int usage) {
        return setUsage(usage);
    }

    @Override
    public final long getBufferedPositionUs() {
        long min = Long.MAX_VALUE;
        for (SequenceableLoader sequenceableLoader : (SequenceableLoader[]) this.wrapped) {
            long bufferedPositionUs = sequenceableLoader.getBufferedPositionUs();
            if (bufferedPositionUs != Long.MIN_VALUE) {
                min = Math.min(min, bufferedPositionUs);
            }
        }
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return min;
    }

    @Override
    public final int getWeight(Object font) {
        return ((FontsContractCompat.FontInfo) font).getWeight();
    }

    @Override
    public final DataFetcher createFetcher(AssetManager assetManager, String path) {
        return new StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((FontsContractCompat.FontInfo) font).isItalic();
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        // The presenter's own menu, the root of the menus it shows, is never reported as open.
        if (menuBuilder == menuBuilder.getRootMenu()) {
            return false;
        }
        // Fails when the menu is not a submenu or has no parent.
        ((SubMenuBuilder) menuBuilder).getParentMenu().getClass();
        MenuPresenter.Callback menuPresenterCallback = ((BaseMenuPresenter) this.wrapped).getCallback();
        // True only when the presenter has a callback and that callback accepts the submenu.
        return menuPresenterCallback != null && menuPresenterCallback.onOpenSubMenu(menuBuilder);
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menuBuilder, MenuItem menuItemImpl) {
        CascadingMenuInfo nextInfo;
        ((CascadingMenuPopup) this.wrapped).subMenuHoverHandler.removeCallbacksAndMessages(null);
        int size = ((CascadingMenuPopup) this.wrapped).showingMenus.size();
        int i = 0;
        while (true) {
            // Linear search for the hovered menu among the showing menus; -1 means it is not
            // shown, and then nothing is scheduled.
            if (i >= size) {
                i = -1;
                break;
            } else if (menuBuilder == ((CascadingMenuInfo) ((CascadingMenuPopup) this.wrapped).showingMenus.get(
                    i)).menu) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            int next = i + 1;
            // The info after the hovered menu, or null when it is the last one showing, is handed
            // to the runnable.
            if (next < ((CascadingMenuPopup) this.wrapped).showingMenus.size()) {
                nextInfo = (CascadingMenuInfo) ((CascadingMenuPopup) this.wrapped).showingMenus.get(
                        next);
            } else {
                nextInfo = null;
            }
            HoverRunnable hoverRunnable = new HoverRunnable(
                    this, nextInfo, menuItemImpl, menuBuilder, 0);
            // The runnable fires 200 ms later and is posted with `menuBuilder` as its token, which
            // lets `onItemHoverExit` cancel it.
            long uptimeMillis = SystemClock.uptimeMillis() + 200;
            CascadingMenuPopup popup = (CascadingMenuPopup) this.wrapped;
            popup.subMenuHoverHandler.postAtTime(hoverRunnable, menuBuilder, uptimeMillis);
        }
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {

        switch (this.type) {
            case 3: {
                // If the overflow menu is showing, the panel is reported closed. Otherwise the
                // panel is reported opened, but only when the window callback's `onPreparePanel`
                // agrees.
                boolean isOverflowMenuShowing = ((ActivityMenuHost) this.wrapped).toolbarWrapper.isOverflowMenuShowing();
                if (isOverflowMenuShowing) {
                    ((ActivityMenuHost) this.wrapped).windowCallback.onPanelClosed(108, menuBuilder);
                } else if (((ActivityMenuHost) this.wrapped).windowCallback.onPreparePanel(0, null, menuBuilder)) {
                    ((ActivityMenuHost) this.wrapped).windowCallback.onMenuOpened(108, menuBuilder);
                }
                return;
            }
            default: {
                // appcompat 1.2.0's Toolbar keeps its menu-builder callback private, with no getter:
                // nothing is forwarded.
                ((Toolbar) this.wrapped).getClass();
                return;
            }
        }
    }

    @Override
    public final Object wrapBuffer(byte[] bs) {
        // The buffer is backed by the given array, so later changes to the array show through it;
        // `getType` reports the same `ByteBuffer` class.
        return ByteBuffer.wrap(bs);
    }

    /**
     * Stores the holder under type 9, which neither menu callback treats specially.
     */
    public ComponentWrapper(RegistryHolder registryHolder) {
        this.type = 9;
        this.wrapped = registryHolder;
    }

    public ComponentWrapper(int type, int extra) {
        this.type = type;

        // Builds the wrapped object from `type`: codes 2, 13, 16 and 20 get the containers and
        // builder below, and any other code gets an empty `HashSet`, which is what `getSetView`
        // needs.
        switch (type) {

            case 2:
                this.wrapped = new ArrayDeque<>();
                break;
            case 13:
                // Picks the newest helper the running SDK supports: 30 and above, then 29,
                // otherwise the base helper.
                this.wrapped = Build.VERSION.SDK_INT >= 30 ? new ApiHelperApi30()
                        : (Build.VERSION.SDK_INT >= 29 ? new ApiHelperApi29()
                        : new ApiHelperBase());
                break;
            case 20:
                this.wrapped = new SparseArray<>();
                break;
            case 16:
                this.wrapped = new AudioAttributes.Builder();
                break;
            default:
                this.wrapped = new HashSet<>();
                break;
        }
    }

    public ComponentWrapper(SpecialEffectsHelper specialEffectsHelper) {
        this.type = 19;
        this.wrapped = new SizedStore(5);
    }

    public ComponentWrapper(Context context, GestureDetector.OnGestureListener onGestureListener) {
        this.type = 12;
        this.wrapped = new GestureDetector(context, onGestureListener, null);
    }

    /**
     * Type 17 marks the renderer form used by the audio sink callbacks.
     */
    public ComponentWrapper(androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer renderer) {
        this(renderer, 17);
    }

    public ComponentWrapper(SourceHandle sourceHandle) {
        this(sourceHandle, 18);
    }

    public ComponentWrapper(TargetHandle targetHandle) {
        this(targetHandle, 23);
    }


}
