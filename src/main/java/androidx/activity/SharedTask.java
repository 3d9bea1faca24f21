/*
 * Runs one of many small deferred actions, chosen by the integer kind fixed at construction,
 * against a single target object, so one Runnable class can serve unrelated components. Each call
 * to run() casts target to the type its branch expects and performs that branch once. The
 * auto-scroll branch reposts this same instance for the next animation frame, and the
 * command-queue branch never returns. Kinds with no matching case fall to the default branch,
 * which shows an in-app message window. Two branches delegate to private helpers that synchronize
 * on a lock object held by the target.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.HoverListView;
import androidx.appcompat.widget.AnimationEndListener;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.customview.widget.ViewDragHelperAccess;
import androidx.lifecycle.ProcessLifecycleAccess;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewpager.widget.ViewPagerAccess;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestManagerAccess;
import com.valtano.R;
import com.valtano.player.PlayerActivity;
import com.valtano.player.dtpv.youtube.YouTubeOverlay;
import com.valtano.player.dtpv.youtube.views.SecondsView;
import com.google.android.material.bottomsheet.BottomSheetAccess;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import analytics.AnalyticsCore;
import analytics.AnalyticsLogger;
import analytics.AnalyticsService;
import analytics.ConfigFlags;
import analytics.DatabaseHelper;
import analytics.EventLogger;
import analytics.ListenerTask;
import analytics.SessionState;

import appbar.ActivityMenuHost;

import commands.Command;
import commands.CommandQueue;
import commands.OverlayState;

import components.FragmentHolder;
import components.PlayerController;
import components.ViewHolder;

import controller.ControllerImpl;

import display.AnimationHelper;
import display.DisplayUtils;
import display.DragTouchListener;
import display.InAppMessageLayout;
import display.SwipeTouchListener;

import drawable.DrawableWrapper;

import holders.ManagerHolder;

import inapp.InAppMessageController;
import inapp.InAppMessageManager;

import logging.FiamLogger;

import messages.ModalMessage;

import rpc.ConnectionHolder;
import rpc.PendingCall;
import rpc.RpcChannel;

import scheduling.AlarmScheduler;

import scroll.AutoScroller;
import scroll.ScrollerState;

import api.remote.BottomSheetCallback;

import tasks.TaskHolder;

import threads.ThreadLocalHolder;

import ui.InAppMessageDisplay;

import unnamed.SpecialEffectsHelper;

import view.DismissListener;

import wakelock.WakeLock;

import java.io.IOException;

// Runnable shared by several components; kind selects which task run() performs on target.
public final class SharedTask implements Runnable {
    /**
     * Selects the branch of run(); because both fields are final, an instance performs the same
     * action every time it runs.
     */
    public final int kind;
    /**
     * Target of the selected task; run() casts it to the type that branch expects, so a mismatch
     * with kind throws ClassCastException.
     */
    public final Object target;

    public SharedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 23: under the wake lock's monitor, a lock that is still held is logged and released
     * through releaseInternal. Holding wakeLock.lock makes the held check and the release one step
     * with respect to any other code synchronized on the same object.
     */
    private final void forceReleaseOnTimeout() {
        WakeLock wakeLock = (WakeLock) this.target;
        synchronized (wakeLock.lock) {
            if (wakeLock.isHeld()) {
                Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLock.releaseInternal();
                // A second isHeld check decides whether releaseInternal left the lock held; only
                // in that case is state forced to 1 and notifyReleased called.
                if (wakeLock.isHeld()) {
                    wakeLock.state = 1;
                    wakeLock.notifyReleased();
                }
            }
        }
    }

    /**
     * Kind 24: cancels the connection's pending call, if one is set, while holding the
     * connection's lock, so code synchronized on the same lock cannot swap pending between the
     * null check and cancel. A null pending call makes this a no-op.
     */
    private final void cancelPending() {
        synchronized (((ConnectionHolder) this.target).lock) {
            ConnectionHolder connectionHolder = (ConnectionHolder) this.target;
            PendingCall pendingCall = connectionHolder.pending;
            if (pendingCall != null) {
                pendingCall.cancel();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    // ComponentActivity keeps its super.onBackPressed() accessor private; its public
                    // onBackPressed() reaches that step through the dispatcher when no callback takes it.
                    ((ComponentActivity) this.target).onBackPressed();
                    return;
                } catch (IllegalStateException e) {
                    // Only this exact message is swallowed, so a back press that runs after state
                    // was saved is dropped instead of crashing; any other IllegalStateException is
                    // rethrown.
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                }
            case 1:
                // Kind 1 rebuilds the panel menu from scratch. Item-change dispatch is paused
                // while the menu is cleared and refilled, and the finally block resumes it even if
                // a callback throws.
                ActivityMenuHost activityMenuHost = (ActivityMenuHost) this.target;
                Window.Callback callback = activityMenuHost.callback;
                Menu menu = activityMenuHost.getMenu();
                // Only a MenuBuilder supports pausing dispatch; any other Menu type is cleared and
                // refilled without that pause.
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // Short-circuit evaluation means onPreparePanel runs only after
                    // onCreatePanelMenu returns true. If either one declines, the menu is cleared
                    // again so no half-built items remain.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                        return;
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            case 2:
                DrawableWrapper drawableWrapper = (DrawableWrapper) this.target;
                // Kind 2 flags the wrapper as animating before invalidateSelf, so the redraw that
                // follows sees the new state.
                drawableWrapper.setAnimating(true);
                drawableWrapper.invalidateSelf();
                return;
            case 3:
                HoverListView listView = (HoverListView) this.target;
                // Clears the hover runnable before refreshing the drawable state so the refresh sees it unset.
                listView.resolveHoverRunnable = null;
                listView.drawableStateChanged();
                return;
            case 4:
                // Toolbar keeps its menu view and presenter private; its public call shows the
                // overflow menu through both when they are there.
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 5:
                // Kind 5 drives one frame of auto-scrolling and reposts this same instance while
                // scrolling continues.
                AutoScroller autoScroller = (AutoScroller) this.target;
                if (autoScroller.active) {
                    // On the first frame after activation the scroller state is reset: start and
                    // last time become now, endTime -1 means no end has been requested (the stop
                    // check treats any value of 0 or less that way), and deltaFactor starts at
                    // 0.5.
                    if (autoScroller.needsStart) {
                        autoScroller.needsStart = false;
                        ScrollerState scrollerState = autoScroller.state;
                        // getClass() is called only for its implicit null check; a null state
                        // throws here.
                        scrollerState.getClass();
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scrollerState.startTime = currentAnimationTimeMillis;
                        scrollerState.endTime = -1L;
                        scrollerState.lastTime = currentAnimationTimeMillis;
                        scrollerState.deltaFactor = 0.5f;
                    }
                    ScrollerState scrollerState2 = autoScroller.state;
                    // Scrolling stops once an end time is set and more than duration ms have
                    // passed beyond it, or when the view cannot scroll. For example, endTime 1000
                    // with duration 500 stops on any frame after 1500. Clearing active ends the
                    // repost chain.
                    if (((scrollerState2.endTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollerState2.endTime + scrollerState2.duration) ? false : true) || !autoScroller.isScrollable()) {
                        autoScroller.active = false;
                        return;
                    }
                    // A one-time synthetic ACTION_CANCEL at (0, 0) goes to the scroll view so it
                    // abandons any touch gesture it was tracking before programmatic scrolling
                    // starts. The event is recycled right after use.
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        autoScroller.scrollView.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    ScrollerState scrollerState3 = autoScroller.state;
                    // A lastTime of 0 means the state was never stamped by a start, and that case
                    // throws below.
                    if (scrollerState3.lastTime != 0) {
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float computeDelta = scrollerState3.computeDelta(currentAnimationTimeMillis2);
                        long j = currentAnimationTimeMillis2 - scrollerState3.lastTime;
                        scrollerState3.lastTime = currentAnimationTimeMillis2;
                        // Step = (4d - 4d²) × elapsed ms × scale, where d comes from computeDelta.
                        // With d 0.5, 16 ms and scale 1 this gives (2 - 1) × 16 = 16 pixels,
                        // truncated to an int. The factor peaks at 1 when d is 0.5 and is 0 when d
                        // is 0 or 1.
                        int interpolation = (int) (((computeDelta * 4.0f) + ((-4.0f) * computeDelta * computeDelta) + 0.0f) * ((float) j) * scrollerState3.scale);
                        ListViewCompat.scrollListBy(autoScroller.target, interpolation);
                        // Reruns this same task on the next animation frame, continuing the loop
                        // until the stop check above clears active.
                        ViewCompat.postOnAnimation(autoScroller.scrollView, this);
                        return;
                    }
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                return;
            case 6:
                ViewDragHelperAccess.setDragState((ViewDragHelper) this.target, ViewDragHelper.STATE_IDLE);
                return;
            case 7:
                SpecialEffectsHelper.requireNullObject(this.target);
                SystemClock.uptimeMillis();
                throw null;
            case 9:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.target;
                // With no resumed activities left, the process is marked paused and ON_PAUSE is
                // sent; ON_STOP follows only when nothing is started and the pause has happened.
                ProcessLifecycleAccess.dispatchPauseIfNeeded(processLifecycleOwner);
                ProcessLifecycleAccess.dispatchStopIfNeeded(processLifecycleOwner);
                return;
            case 10:
                ((TaskHolder) this.target).execute();
                return;
            case 11:
                ((FragmentHolder) this.target).dispatchDetach();
                return;
            case 12:
                ViewGroup container = ((ViewHolder) this.target).container;
                // Kind 12: the container reports itself as a newly available focusable view.
                // ViewGroup forwards that report up the hierarchy so the container can take focus
                // when nothing else holds it.
                container.focusableViewAvailable(container);
                return;
            case 14:
                ((PlayerController) this.target).release();
                return;
            case 15:
                ViewPager viewPager = (ViewPager) this.target;
                // Idle is set first; populate then rebuilds pages around the current item.
                ViewPagerAccess.setScrollState(viewPager, ViewPager.SCROLL_STATE_IDLE);
                ViewPagerAccess.populate(viewPager);
                return;
            case 16:
                RequestManager requestManager = (RequestManager) this.target;
                // Kind 16 registers the request manager as a listener on the lifecycle it holds,
                // so it receives that lifecycle's callbacks from then on.
                RequestManagerAccess.lifecycle(requestManager).addListener(requestManager);
                return;
            case 17:
                CommandQueue commandQueue = (CommandQueue) this.target;
                // getClass() serves only as a null check on the queue.
                commandQueue.getClass();
                // Kind 17 never returns. It takes commands one at a time, blocking while the queue
                // is empty, and processes each in the order take yields them.
                while (true) {
                    try {
                        commandQueue.process((Command) commandQueue.commands.take());
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 18:
                ((ControllerImpl) this.target).active = false;
                return;
            case 19:
                YouTubeOverlay youTubeOverlay = (YouTubeOverlay) this.target;
                // Kind 19 ends the seconds overlay. When overlay state exists, the activity's fade
                // view fades to transparent over 300 ms with an end listener of kind 3. The
                // seconds view is hidden and reset to 0 whether or not that state is present.
                OverlayState overlayState = youTubeOverlay.overlayState;
                if (overlayState != null) {
                    ((PlayerActivity) overlayState.activity).fadeView.animate().alpha(0.0f).setDuration(300L).setListener(new AnimationEndListener(overlayState, 3));
                }
                SecondsView secondsView = youTubeOverlay.findViewById(R.id.seconds_view);
                // INVISIBLE rather than GONE keeps the view's layout space, so hiding it does not
                // shift the overlay's other children.
                secondsView.setVisibility(View.INVISIBLE);
                secondsView.setSeconds(0);
                secondsView.reset();
                return;
            case 20:
                // Kind 20 does nothing.
                return;
            case 21:
                // Kind 21 fails the channel with an IOException whose message is TIMEOUT. The
                // warning is logged only when fail returns true, and the task returns either way.
                if (((RpcChannel) this.target).fail(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 22:
                // Kind 22 runs the background transition: it flushes the core, logs the
                // transition, sets the enabled flag, and records an event with the strings auto
                // and _ab at the session timestamp.
                SessionState sessionState = (SessionState) this.target;
                ManagerHolder managerHolder = sessionState.manager;
                long timestamp = sessionState.timestamp;
                ((AnalyticsCore) managerHolder.core).flush();
                AnalyticsLogger analyticsLogger = ((AnalyticsService) ((AnalyticsCore) managerHolder.core).service).logger;
                AnalyticsService.checkInitialized(analyticsLogger);
                analyticsLogger.info.log("Application going to the background");
                ConfigFlags configFlags = ((AnalyticsService) ((AnalyticsCore) managerHolder.core).service).flags;
                AnalyticsService.requireConfig(configFlags);
                configFlags.enabled.set(true);
                // The bundle gets no entries before it is passed with the event below.
                Bundle bundle = new Bundle();
                // Without granted consent, the scheduler's database is purged and the scheduler is
                // rescheduled for this session id with both flags false. With consent, both steps
                // are skipped.
                if (!((AnalyticsService) ((AnalyticsCore) managerHolder.core).service).consent.isGranted()) {
                    AlarmScheduler alarmScheduler = ((AnalyticsCore) managerHolder.core).alarmScheduler;
                    long sessionId = sessionState.sessionId;
                    ((DatabaseHelper) alarmScheduler.database).purge();
                    ((AnalyticsCore) managerHolder.core).alarmScheduler.schedule(sessionId, false, false);
                }
                EventLogger eventLogger = ((AnalyticsService) ((AnalyticsCore) managerHolder.core).service).eventLogger;
                AnalyticsService.ensureLogger(eventLogger);
                eventLogger.logEvent(timestamp, bundle, "auto", "_ab");
                return;
            case 23:
                forceReleaseOnTimeout();
                return;
            case 24:
                cancelPending();
                return;
            case 25:
                BottomSheetCallback bottomSheetCallback = (BottomSheetCallback) this.target;
                // Kind 25 clears pending at the start, before either branch below can call settle.
                bottomSheetCallback.pending = false;
                ViewDragHelper viewDragHelper = BottomSheetAccess.viewDragHelper((BottomSheetBehavior) bottomSheetCallback.sheet);
                // If a drag is still settling, settling restarts toward the target; otherwise the
                // sheet only moves when its state is settling (2).
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    bottomSheetCallback.settle(bottomSheetCallback.targetState);
                    return;
                }
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) bottomSheetCallback.sheet;
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    BottomSheetAccess.setStateInternal(bottomSheetBehavior, bottomSheetCallback.targetState);
                    return;
                }
                return;
            case 26:
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 27:
                ((ThreadLocal) ((ThreadLocalHolder) this.target).threadLocal).set(Boolean.TRUE);
                return;
            default:
                // Every kind without its own case shows an in-app message. The message is refused
                // when one is already shown or the activity is finishing; otherwise it is added to
                // the window manager as an attached-dialog window.
                InAppMessageController inAppMessageController = (InAppMessageController) this.target;
                DisplayUtils displayUtils = inAppMessageController.manager.displayUtils;
                InAppMessageDisplay inAppMessageDisplay = inAppMessageController.display;
                Activity activity = inAppMessageController.activity;
                InAppMessageDisplay inAppMessageDisplay2 = displayUtils.currentDisplay;
                // A null current display counts as not shown.
                if (inAppMessageDisplay2 != null ? inAppMessageDisplay2.getView().isShown() : false) {
                    FiamLogger.warn("Fiam already active. Cannot show new Fiam.");
                } else if (activity.isFinishing()) {
                    FiamLogger.warn("Activity is finishing or does not have valid window token. Cannot show FIAM.");
                } else {
                    InAppMessageLayout layout = inAppMessageDisplay.getLayout();
                    final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(layout.width.intValue(), layout.height.intValue(), WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, layout.flags.intValue(), PixelFormat.TRANSLUCENT);
                    final Rect windowInsets = DisplayUtils.getWindowInsets(activity);
                    // The mask test also matches gravity that combines TOP with other bits, such
                    // as TOP | CENTER_HORIZONTAL. Such layouts get y set to the top inset, so the
                    // window starts below that inset.
                    if ((layout.gravity.intValue() & Gravity.TOP) == Gravity.TOP) {
                        layoutParams.y = windowInsets.top;
                    }
                    // dimAmount takes effect only if layout.flags include FLAG_DIM_BEHIND;
                    // windowAnimations 0 removes the window manager's own enter and exit
                    // animation.
                    layoutParams.dimAmount = 0.3f;
                    layoutParams.gravity = layout.gravity.intValue();
                    layoutParams.windowAnimations = 0;
                    final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    windowManager.addView(inAppMessageDisplay.getView(), layoutParams);
                    Rect windowInsets2 = DisplayUtils.getWindowInsets(activity);
                    FiamLogger.logPair("Inset (top, bottom)", windowInsets2.top, windowInsets2.bottom);
                    FiamLogger.logPair("Inset (left, right)", windowInsets2.left, windowInsets2.right);
                    // Only modal messages get a touch listener, and both listener types receive a
                    // ListenerTask of kind 13 built on the display utils and the display. A
                    // full-width layout gets the swipe listener; any other width gets the drag
                    // listener together with the window params and manager.
                    if (inAppMessageDisplay instanceof ModalMessage) {
                        SwipeTouchListener swipeTouchListener;
                        ListenerTask listenerTask = new ListenerTask(displayUtils, 13, inAppMessageDisplay);
                        if (layout.width.intValue() == ViewGroup.LayoutParams.MATCH_PARENT) {
                            swipeTouchListener = new SwipeTouchListener(inAppMessageDisplay.getContentView(), listenerTask);
                        } else {
                            swipeTouchListener = new DragTouchListener(inAppMessageDisplay.getContentView(), listenerTask, layoutParams, windowManager, inAppMessageDisplay);
                        }
                        inAppMessageDisplay.getContentView().setOnTouchListener(swipeTouchListener);
                    }
                    // Recording the display here is what lets the already-shown check above refuse
                    // a later message while this one is visible.
                    displayUtils.currentDisplay = inAppMessageDisplay;
                }
                // This check sits outside the if/else above, so it runs in all three outcomes.
                if (inAppMessageController.display.getLayout().animateEnter) {
                    InAppMessageManager inAppMessageManager = inAppMessageController.manager;
                    AnimationHelper animationHelper = inAppMessageManager.animationHelper;
                    Application application = inAppMessageManager.application;
                    ViewGroup viewGroup = inAppMessageController.display.getView();
                    animationHelper.getClass();
                    // The view starts transparent and is measured to read its height. It is then
                    // moved up by that height over 1 ms, with DismissListener attached to the
                    // animation; a measured height of 200 gives Point(0, -200).
                    viewGroup.setAlpha(0.0f);
                    viewGroup.measure(-2, -2);
                    Point point = new Point(0, viewGroup.getMeasuredHeight() * (-1));
                    viewGroup.animate().translationX(point.x).translationY(point.y).setDuration(1L).setListener(new DismissListener(viewGroup, application));
                    return;
                }
                return;
        }
    }
}
