package com.talvenix.sportsprofile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.talvenix.legsplits.R;

import java.util.Locale;

import app.common.UnitConverter;
import core.AppEnv;

/**
 * The user's height, entered in centimetres or in feet and inches and stored in metres.
 */
public class UserHeightPreference extends DialogPreference {
    public UserHeightPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty or non-numeric text reads as 0. UserWeightPreference uses this too.
     */
    static float parse(EditText field) {
        try {
            return Float.parseFloat(field.getText().toString());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public void showDialog(PreferenceFragmentCompat fragment) {
        Context context = fragment.requireContext();
        View view = LayoutInflater.from(context).inflate(R.layout.pref_measure, null);
        RadioGroup units = view.findViewById(R.id.units);
        RadioButton metric = view.findViewById(R.id.unit_metric);
        RadioButton imperial = view.findViewById(R.id.unit_imperial);
        EditText value = view.findViewById(R.id.value);
        EditText inches = view.findViewById(R.id.inches);
        metric.setText(R.string.unitCm);
        imperial.setText(R.string.unitFt);
        // Set before the initial check below, so that check already shows or hides the inches
        // field.
        units.setOnCheckedChangeListener((group, id) -> inches.setVisibility(id == R.id.unit_imperial ? View.VISIBLE : View.GONE));
        float cm = AppEnv.getHeight() * 100f;
        if ("ft".equals(AppEnv.getHeightUnit())) {
            imperial.setChecked(true);
            // Rounded to whole inches, then split: 180 cm is about 70.87 in, which becomes 71,
            // then 5 ft 11 in.
            int total = Math.round(UnitConverter.cmToInches(cm));
            // Locale.US keeps ASCII digits and "." so that parse can read the text back.
            value.setText(String.format(Locale.US, "%d", total / 12));
            inches.setText(String.format(Locale.US, "%d", total % 12));
        } else {
            metric.setChecked(true);
            // Shown rounded to whole centimetres.
            value.setText(String.format(Locale.US, "%.0f", cm));
        }
        new AlertDialog.Builder(context)
                .setTitle(getTitle())
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    boolean feet = imperial.isChecked();
                    // The feet field times 12 plus inches: 5 and 11 give 71 in. A fractional feet
                    // value is kept.
                    float height = feet ? UnitConverter.inchesToCm(parse(value) * 12 + parse(inches)) : parse(value);
                    AppEnv.setHeightUnit(feet ? "ft" : "cm");
                    // Stored in metres. An empty field stores 0, which AppEnv treats as not set.
                    AppEnv.setHeight(height / 100f);
                    // The value is already stored whatever the listener returns.
                    callChangeListener(height / 100f);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
