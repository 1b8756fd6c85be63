package com.talvenix.legsplits.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvenix.legsplits.R;

import java.util.ArrayList;
import java.util.List;

import app.resources.TrainingPlan;
import helpers.WorkoutsHelper;
import sync.ToolbarDrawables;

/**
 * A grid of the plans' images; the chosen one's name is the result's "image" extra.
 */
public class SelectImageActivity extends AppCompatActivity {
    private final List<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.choose_image);
        List<TrainingPlan> plans = new ArrayList<>(WorkoutsHelper.getWorkouts());
        plans.addAll(WorkoutsHelper.getExtraWorkouts());
        for (TrainingPlan plan : plans)
            if (!images.contains(plan.image))
                images.add(plan.image);

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return images.size();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String image = images.get(position);
                ((ImageView) holder.itemView.findViewById(R.id.image)).setImageResource(ToolbarDrawables.getDrawableIdOrDefault(image));
                holder.itemView.setOnClickListener(v -> choose(image));
            }
        });
        setContentView(grid);
    }

    private void choose(String image) {
        setResult(RESULT_OK, new Intent().putExtra("image", image));
        finish();
    }
}
