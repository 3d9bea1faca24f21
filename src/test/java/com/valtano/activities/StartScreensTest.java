/*
 * Drives the start-up screens under Robolectric: the version check that chooses between the
 * TV/mobile choice and the update screen, the stored choice replayed on a later launch, and the
 * age gate that the mobile home opens until a birth year is stored. Server answers come from
 * Backend files, which @After clears so an override put by one test does not reach the next.
 */
package com.valtano.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import org.robolectric.RobolectricTestRunner;

import com.valtano.R;
import com.valtano.activities.mobile.EnterAgeActivity;
import com.valtano.activities.mobile.MainActivity;
import com.valtano.activities.mobile.TooYoungActivity;
import com.valtano.activities.tv.TV_MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import start.Screens;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    @After
    public void resetBackend() throws Exception {
        Backend.start().files.clear();
    }

    /**
     * Maps an intent to its target class name and passes null through, so assertNull can show that
     * nothing was started.
     */
    private static String started(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void startupCheckOpensChoiceWhenVersionIsCurrent() throws Exception {
        Robolectric.buildActivity(OpenActivity.class).setup();
        // With the default version file the check finds nothing newer and opens the choice screen.
        assertEquals(TV_OR_Mobile_Activity.class.getName(), started(Screens.awaitStarted(10000)));
    }

    @Test
    public void startupCheckOpensUpdateWhenServerHasNewerVersion() throws Exception {
        // A higher version code on the server routes to UpdateActivity, which receives that code
        // as new_ver_id.
        Backend.start().put("version.json", "{\"version_code\": 53}");
        Robolectric.buildActivity(OpenActivity.class).setup();
        Intent next = Screens.awaitStarted(10000);
        assertEquals(UpdateActivity.class.getName(), started(next));
        assertEquals(53, next.getIntExtra("new_ver_id", 0));
    }

    @Test
    public void choiceIsStoredAndReplayed() throws Exception {
        TV_OR_Mobile_Activity choice = Robolectric.buildActivity(TV_OR_Mobile_Activity.class).setup().get();
        choice.findViewById(R.id.btn_tv).performClick();
        assertEquals(TV_MainActivity.class.getName(), started(shadowOf(choice).getNextStartedActivity()));
        choice.findViewById(R.id.btn_mobile).performClick();
        assertEquals(MainActivity.class.getName(), started(shadowOf(choice).getNextStartedActivity()));
        Context context = RuntimeEnvironment.getApplication();
        // Choosing mobile stores isMobile true in the tv_or_mobile preferences.
        assertTrue(context.getSharedPreferences("tv_or_mobile", Context.MODE_PRIVATE).getBoolean("isMobile", false));

        // A fresh choice screen reads that flag and goes straight to the mobile home without any
        // click.
        TV_OR_Mobile_Activity replay = Robolectric.buildActivity(TV_OR_Mobile_Activity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(shadowOf(replay).getNextStartedActivity()));
    }

    @Test
    public void homeOpensAgeGateOnlyWhileNoBirthYearIsStored() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(EnterAgeActivity.class.getName(), started(shadowOf(home).getNextStartedActivity()));
        // commit writes synchronously, so the next home activity sees the birth year at once.
        home.prefs.edit().putInt("BirthYear", 1990).commit();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * Opens the age gate, selects the spinner positions, then drains the main looper so the
     * selection listeners have run before the caller checks the save button.
     */
    private static EnterAgeActivity pick(int month, int year) {
        EnterAgeActivity gate = Robolectric.buildActivity(EnterAgeActivity.class).setup().get();
        ((Spinner) gate.findViewById(R.id.spinner_month)).setSelection(month);
        ((Spinner) gate.findViewById(R.id.spinner_year)).setSelection(year);
        shadowOf(Looper.getMainLooper()).idle();
        return gate;
    }

    @Test
    public void saveShowsOnlyOnceBothPicksAreValid() {
        EnterAgeActivity gate = Robolectric.buildActivity(EnterAgeActivity.class).setup().get();
        // Draining the looper here too lets callbacks queued during setup run before the first
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, gate.saveButton.getVisibility());
        // Year index 0 (2023) does not count as a pick.
        assertEquals(View.GONE, pick(3, 0).saveButton.getVisibility());
        // A valid month together with a valid year position makes the save button visible.
        assertEquals(View.VISIBLE, pick(3, 30).saveButton.getVisibility());
    }

    @Test
    public void adultSavesBirthYearAndClosesGate() {
        // Year position 30 gives an adult birth year; saving stores it and finishes the gate.
        EnterAgeActivity gate = pick(5, 30);
        gate.saveButton.performClick();
        assertEquals(1993, gate.prefs.getInt("BirthYear", -1));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void tooYoungOpensTooYoungScreenAndSavesNothing() {
        // Year position 1 is too recent: saving opens TooYoungActivity, leaves BirthYear at the -1
        // default and keeps the gate open.
        EnterAgeActivity gate = pick(5, 1);
        gate.saveButton.performClick();
        assertEquals(TooYoungActivity.class.getName(), started(shadowOf(gate).getNextStartedActivity()));
        assertEquals(-1, gate.prefs.getInt("BirthYear", -1));
        assertFalse(gate.isFinishing());
    }
}
