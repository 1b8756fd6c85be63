/*
 * Shows the exercise catalogue as a list sorted by title and returns the tapped exercise to the
 * hosting activity as its result. When the activity is created, loadExercises filters the full
 * catalogue and the result is sorted and handed to ExerciseListAdapter. ItemClickHelper then
 * routes taps back to onItemClick. The fragment's exercises field and the adapter hold the same
 * list object, so a tap's position indexes the order the user sees. The result is a JSON string
 * under the "exercise" extra, carrying the exercise type as "id".
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;
import com.talvenix.sportsprofile.ui.AnimatedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

import app.resources.Exercise;
import helpers.ExercisesHelper;
import app.ui2.ItemClickHelper;

public class ExerciseListFragment extends BaseFragment implements ItemClickHelper.OnItemClickListener {

    private RecyclerView recyclerView;
    private ItemClickHelper itemClickHelper;
    private ExerciseListAdapter adapter;
    private List<Exercise> exercises;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        // The RecyclerView is only captured here; its layout manager and adapter are set in
        // onActivityCreated, once the data is loaded.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        return rootView;
    }

    /**
     * Builds a new mutable list on each call, so the later sort reorders this copy and not the
     * collection returned by ExercisesHelper.
     */
    private List<Exercise> loadExercises() {
        List<Exercise> exercises = new ArrayList<>();

        // Exercise types left out of the list; matching is exact string equality against
        // Exercise.type, so any other type passes through.
        List<String> bad = ListUtils.listOf("front_split_left_2", "front_split_right_2", "side_splits_2");

        for (Exercise e : ExercisesHelper.getAllExercises()) {
            if (!bad.contains(e.type))
                exercises.add(e);
        }

        return exercises;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The list is loaded and sorted before the adapter is built, so the adapter receives it
        // already in title order.
        exercises = loadExercises();
        // Title order uses String.compareTo, which is case-sensitive: "Side split" sorts before
        // "lunge" because uppercase letters have lower code points.
        Collections.sort(exercises, new ExerciseTitleComparator());
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.exercises);

        recyclerView.setLayoutManager(new LinearLayoutManager(Program.getContext()));

        adapter = new ExerciseListAdapter();
        // The adapter keeps a reference to this same list, so the positions reported to
        // onItemClick index the displayed order.
        adapter.setExercises(exercises);
        recyclerView.setAdapter(adapter);

        // Created after the adapter is attached; it reports taps on the list back to onItemClick
        // through this listener.
        itemClickHelper = new ItemClickHelper(recyclerView, this);
    }

    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        Activity activity = getActivity();
        // A tap can arrive after the fragment is detached; with no activity there is nothing to
        // set a result on.
        if (activity == null) return;

        try {
            JSONObject json = new JSONObject();
            // Only the exercise type is sent back, as {"id": type}; the receiver must look the
            // exercise up again by that id.
            json.put("id", exercises.get(position).type);

            Intent intent = new Intent();
            intent.putExtra("exercise", json.toString());
            // When the activity has a parent activity, the parent gets the same OK result and
            // intent before this activity sets its own and finishes.
            if (activity.getParent() != null)
                activity.getParent().setResult(Activity.RESULT_OK, intent);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders exercises by title in natural String order; both titles must be non-null.
     */
    static class ExerciseTitleComparator implements Comparator<Exercise> {
        @Override
        public int compare(Exercise e1, Exercise e2) {
            return e1.title.compareTo(e2.title);
        }
    }

    /**
     * Binds each exercise to an animated icon and a title; with no list set it reports zero rows.
     */
    static class ExerciseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Exercise> exercises;

        @Override
        public int getItemCount() {
            return exercises == null ? 0 : exercises.size();
        }

        public void setExercises(List<Exercise> exercises) {
            this.exercises = exercises;
            // The whole list reference is replaced rather than edited, so every row is redrawn.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            ExerciseViewHolder holder = (ExerciseViewHolder) h;
            Exercise exercise = exercises.get(position);
            // The animation file and its loop flag come straight from the exercise model.
            holder.icon.setAnimationFile(exercise.image, exercise.loop);
            holder.name.setText(exercise.title);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ExerciseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise_big, parent, false));
        }

        static class ExerciseViewHolder extends RecyclerView.ViewHolder {
            final AnimatedImageView icon;
            final TextView name;

            public ExerciseViewHolder(View itemView) {
                super(itemView);
                icon = (AnimatedImageView) itemView.findViewById(R.id.icon);
                name = (TextView) itemView.findViewById(R.id.name);
            }
        }
    }
}
