package com.talvenix.legsplits.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talvenix.legsplits.R;

import java.util.ArrayList;

import app.screens.ExerciseListFragment;
import app.screens.ExercisePickerFragment;

/**
 * Picks an exercise for the editor: a built-in one, or a custom one by name. The result's
 * "exercise" extra holds it as JSON.
 */
public class SelectExerciseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_exercise);
        setSupportActionBar(findViewById(R.id.toolbar));
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.exercises));
        tabs.addTab(tabs.newTab().setText(R.string.custom_exercises));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition() == 0 ? new ExerciseListFragment() : new ExercisePickerFragment());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (savedInstanceState == null)
            show(new ExerciseListFragment());
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    /**
     * The custom exercises the editor's workout already uses.
     */
    public ArrayList<String> getExercises() {
        return getIntent().getStringArrayListExtra("exercises");
    }
}
