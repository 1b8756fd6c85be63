package com.talvenix.sportsprofile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.talvenix.legsplits.R;

import java.util.Locale;

import app.common.UnitConverter;
import core.AppEnv;

/**
 * The user's weight, entered in kilograms or pounds and stored in kilograms.
 */
public class UserWeightPreference extends DialogPreference {
    public UserWeightPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showDialog(PreferenceFragmentCompat fragment) {
        Context context = fragment.requireContext();
        View view = LayoutInflater.from(context).inflate(R.layout.pref_measure, null);
        RadioButton metric = view.findViewById(R.id.unit_metric);
        RadioButton imperial = view.findViewById(R.id.unit_imperial);
        EditText value = view.findViewById(R.id.value);
        metric.setText(R.string.unitKg);
        imperial.setText(R.string.unitLb);
        // Any stored unit other than "lb" shows kilograms.
        boolean pounds = "lb".equals(AppEnv.getWeightUnit());
        (pounds ? imperial : metric).setChecked(true);
        float weight = AppEnv.getWeight();
        // One decimal, written in Locale.US so parse reads the "." back. 70 kg shows as about
        // 154.3 lb.
        value.setText(String.format(Locale.US, "%.1f", pounds ? UnitConverter.kgToLb(weight) : weight));
        new AlertDialog.Builder(context)
                .setTitle(getTitle())
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    boolean lb = imperial.isChecked();
                    // Empty or unreadable text becomes 0.
                    float entered = UserHeightPreference.parse(value);
                    // Always stored in kilograms; the unit only picks the display next time.
                    // Confirming unchanged pounds can shift the weight slightly, since the text
                    // was rounded.
                    float kg = lb ? UnitConverter.lbToKg(entered) : entered;
                    AppEnv.setWeightUnit(lb ? "lb" : "kg");
                    AppEnv.setWeight(kg);
                    callChangeListener(kg);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
