/*
 * Age gate. The user picks a month and a year from two spinners, each with an
 * EnterAgeSelectionListener (mode 0 for month, 1 for year). The save button's ButtonClickListener
 * gets the "data" preferences editor and the same years array. updateSaveButtonVisibility shows
 * the button only when both selected fields pass their thresholds. onResume closes the screen once
 * a BirthYear is stored, and back presses are swallowed, so the screen cannot be left with the
 * back button.
 */
package com.valtano.activities.mobile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import actions.ButtonClickListener;

import app.clicks.EnterAgeSelectionListener;

import com.valtano.R;

import app.dispatch.BaseActivity;

public final class EnterAgeActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public SharedPreferences prefs;
    public AppCompatButton saveButton;
    /**
     * Twelve labels padded with spaces, in month order 01 to 12.
     */
    public final String[] months = new String[]{" 01 ", " 02 ", " 03 ", " 04 ", " 05 ", " 06 ", " 07 ", " 08 ", " 09 ", " 10 ", " 11 ", " 12 "};
    /**
     * -1 means nothing chosen yet. The same holds for selectedYear.
     */
    public int selectedMonth = DEFAULT_VALUE - 1;
    public int selectedYear = DEFAULT_VALUE - 1;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_age);
        ((TextView) findViewById(R.id.txt_version_name)).setText("V5.2");

        prefs = getSharedPreferences("data", MODE_PRIVATE);
        saveButton = findViewById(R.id.btn_save_age);

        // Spinner for months
        Spinner spinnerMonth = findViewById(R.id.spinner_month);
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_dropdown_item, months);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(monthAdapter);
        spinnerMonth.setOnItemSelectedListener(new EnterAgeSelectionListener(this, 0));

        // Spinner for years
        Integer[] years = new Integer[100];

        // Fills the list downward from 2023: years[0] is 2023, years[1] is 2022 and years[99] is
        // 1924.
        for (int year = 2023, index = 0; index < 100; ++index) {
            years[index] = year - index;
        }

        Spinner spinnerYear = findViewById(R.id.spinner_year);
        ArrayAdapter<Integer> yearAdapter = new ArrayAdapter<Integer>(this, R.layout.spinner_dropdown_item, years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerYear.setAdapter(yearAdapter);
        spinnerYear.setOnItemSelectedListener(new EnterAgeSelectionListener(this, 1));

        SharedPreferences.Editor editor = prefs.edit();
        saveButton.setOnClickListener(new ButtonClickListener(editor, this, years, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // -1 is the "unset" default. Any other stored BirthYear means an age has been saved, so
        // the screen finishes each time it resumes after that.
        if (prefs.getInt("BirthYear", DEFAULT_VALUE - 1) != DEFAULT_VALUE - 1) {
            finish();
        }
    }

    public final void updateSaveButtonVisibility() {
        // Needs selectedMonth of 0 or more and selectedYear of 1 or more. Either one still at -1
        // hides the button.
        if (selectedMonth >= DEFAULT_VALUE && selectedYear >= DEFAULT_VALUE + 1) {
            saveButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * An empty body swallows the back press.
     */
    @Override
    public final void onBackPressed() {}
}
