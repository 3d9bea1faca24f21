/*
 * Handles a toggle in one of three ways, chosen by kind. For the phone or TV main activity it
 * enables or disables the NotificationService component through the PackageManager and saves the
 * new state under enable_notification. For a Chip it forwards the event to the listener the chip
 * keeps in a private field. The target is stored as a KeyEvent.Callback, a type both activities
 * and Chip share, and is cast only when an event arrives, so the kind given to the constructor
 * must match the target's class.
 */
package app.clicks;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.valtano.activities.mobile.MainActivity;
import com.valtano.activities.tv.TV_MainActivity;
import com.valtano.services.NotificationService;
import com.google.android.material.chip.Chip;

import kotlin.jvm.internal.Intrinsics;

/**
 * An OnCheckedChangeListener that enables/disables the NotificationService
 * component and persists the preference, or forwards the change for a Chip.
 *
 * Kind constant determines which target is used:
 * <ul>
 *   <li>0 = MainActivity</li>
 *   <li>1 = TV_MainActivity</li>
 *   <li>any other value = Chip</li>
 * </ul>
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Not checked at construction; a mismatch with kind shows up only as a ClassCastException on
     * the first toggle.
     */
    public final KeyEvent.Callback target;

    public CheckedChangeListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Kinds 0 and 1 differ only in the activity cast; a target of the wrong class throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (isChecked) {
                    // DONT_KILL_APP asks the system not to stop the app process while the
                    // component state changes.
                    activity.getApplicationContext().getPackageManager().setComponentEnabledSetting(new ComponentName(activity.getApplicationContext(), NotificationService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                } else {
                    activity.getApplicationContext().getPackageManager().setComponentEnabledSetting(new ComponentName(activity.getApplicationContext(), NotificationService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                }
                // The preference is written after the component change and with apply, so the
                // write is queued, not awaited. A null prefs throws here after the component has
                // already been switched.
                SharedPreferences sp = activity.prefs;
                Intrinsics.checkNotNull(sp);
                sp.edit().putBoolean("enable_notification", isChecked).apply();
                break;
            }
            case 1: {
                TV_MainActivity activity = (TV_MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (isChecked) {
                    activity.getApplicationContext().getPackageManager().setComponentEnabledSetting(new ComponentName(activity.getApplicationContext(), NotificationService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                } else {
                    activity.getApplicationContext().getPackageManager().setComponentEnabledSetting(new ComponentName(activity.getApplicationContext(), NotificationService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                }
                // Same persistence as kind 0, read from the TV activity's own prefs.
                SharedPreferences sp = activity.prefs;
                Intrinsics.checkNotNull(sp);
                sp.edit().putBoolean("enable_notification", isChecked).apply();
                break;
            }
            default: {
                // Chip — delegate to the chip's own listener
                Chip chip = (Chip) target;
                // A missing or inaccessible field yields null, and then the event is dropped
                // without any error.
                CompoundButton.OnCheckedChangeListener listener = chipListener(chip);
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                break;
            }
        }
    }

    /** The chip's own checked-change listener, which Material keeps private. */
    private static CompoundButton.OnCheckedChangeListener chipListener(Chip chip) {
        try {
            // The field is looked up on Chip.class by its exact private name, so if the field is
            // renamed, the lookup fails and this returns null.
            java.lang.reflect.Field field = Chip.class.getDeclaredField("onCheckedChangeListenerInternal");
            // setAccessible applies only to this Field object, and nothing is cached, so the
            // lookup and unlock repeat on every toggle.
            field.setAccessible(true);
            // A stored value of some other type would throw ClassCastException, which the catch
            // below does not cover.
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
