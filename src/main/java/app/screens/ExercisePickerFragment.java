/*
 * Lets the user pick a custom, free-text exercise and returns it to the hosting
 * SelectExerciseActivity. collectCustomExercises merges the names the activity already supplies
 * with the titles of "custom" entries in the user's workouts, skips repeated titles and sorts the
 * result. ExercisePickerAdapter shows those names followed by one extra last row. Tapping a name
 * returns it at once, while tapping the last row opens a dialog where a new name is typed. Both
 * paths end in returnCustomExercise, which finishes the activity with a JSON result whose id is
 * "custom" and whose title is the chosen name.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;
import com.talvenix.legsplits.activities.SelectExerciseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import app.resources.Exercise;
import app.resources.TrainingPlan;
import helpers.WorkoutsHelper;
import app.ui2.ItemClickHelper;

public class ExercisePickerFragment extends BaseFragment implements ItemClickHelper.OnItemClickListener {

    private RecyclerView recyclerView;
    private ItemClickHelper itemClickHelper;
    private ExercisePickerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        return rootView;
    }

    private List<String> collectCustomExercises() {
        List<TrainingPlan> workouts = WorkoutsHelper.getUserWorkouts(false);
        List<String> list = new ArrayList();

        // The host activity is cast to SelectExerciseActivity, so this fragment must be hosted by
        // that activity or the cast throws.
        SelectExerciseActivity sea = (SelectExerciseActivity) getActivity();
        // Names from the activity go in first and are not checked against each other; workout
        // titles are added afterwards only when not already present.
        if (sea != null && sea.getExercises() != null)
            list.addAll(sea.getExercises());

        for (TrainingPlan w : workouts) {
            for (TrainingPlan.Day d : w.days) {
                for (TrainingPlan.PlanEntry pe : d.exercises) {
                    Exercise e = pe.exercise;
                    // Only entries whose exercise type is exactly "custom" count, and titles are
                    // compared case-sensitively, so "Lunge" and "lunge" both appear.
                    if ("custom".equals(e.type) && !list.contains(e.title)) {
                        list.add(e.title);
                    }
                }
            }
        }

        // Natural String order puts uppercase first: ["b", "A", "a"] becomes ["A", "a", "b"].
        Collections.sort(list);
        return list;
    }

    /**
     * Finishes the host activity with RESULT_OK and an "exercise" extra such as
     * {"id":"custom","title":"Plank hold"}; does nothing once the fragment is detached.
     */
    private void returnCustomExercise(String title) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("id", "custom");
            json.put("title", title);

            Intent intent = new Intent();
            intent.putExtra("exercise", json.toString());
            // A parent activity, when present, receives the same result before this activity sets
            // its own and finishes.
            if (activity.getParent() != null)
                activity.getParent().setResult(Activity.RESULT_OK, intent);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) {
            // JSON or result failures are only printed; if one happens before finish, the activity
            // stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.exercises);

        recyclerView.setLayoutManager(new LinearLayoutManager(Program.getContext()));

        adapter = new ExercisePickerAdapter();
        // Names are collected once per activity creation, so workouts changed elsewhere show up
        // only after the fragment is rebuilt.
        adapter.setItems(collectCustomExercises());
        recyclerView.setAdapter(adapter);

        itemClickHelper = new ItemClickHelper(recyclerView, this);
    }

    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        // the last row adds a custom exercise
        if (position == adapter.getItemCount() - 1) {
            // The dialog is created first so that its own LayoutInflater inflates the edit view,
            // which is then installed as the dialog's content.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(R.string.exercises);

            AlertDialog dialog = alertDialog.create();
            LayoutInflater inflater = dialog.getLayoutInflater();
            View rootView = inflater.inflate(R.layout.view_exercise_edit_title, null);
            final TextView input = (TextView) rootView.findViewById(2131296802);

            dialog.setView(rootView);
            // Only a positive button is set. On press the typed text is read and the keyboard
            // hidden, and an empty entry closes the dialog without returning anything.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface p1, int p2) {
                    String t = input.getText().toString();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    // TextUtils.isEmpty treats only null or zero-length text as empty, so a name
                    // made of spaces is still returned.
                    if (!TextUtils.isEmpty(t))
                        returnCustomExercise(t);
                }
            });

            // show soft keyboard
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which the OK
            // handler does.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            dialog.show();
        } else {
            // Every other row is an existing name; positions map directly into items because the
            // add row always comes after them.
            returnCustomExercise(adapter.getExerciseName(position));
        }
    }

    /**
     * Rows are the names in order, followed by one add row at index items.size(); three names give
     * four rows, and with no names there is still the add row.
     */
    static class ExercisePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> items;

        @Override
        public int getItemCount() {
            // The extra one is the add row, so the count is never zero.
            return (items != null ? items.size() : 0) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 marks the final add row and 0 marks every name row; onCreateViewHolder
            // and onBindViewHolder branch on this value.
            return (position == getItemCount() - 1) ? 1 : 0;
        }

        public String getExerciseName(int position) {
            return items.get(position);
        }

        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The add row keeps whatever its layout provides; only name rows get text bound.
            if (getItemViewType(position) == 0)
                ((ExerciseNameHolder) holder).name.setText(items.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each view type inflates its own layout, so a holder is always cast to the class that
            // matches its row type.
            if (1 == viewType)
                return new AddCustomHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_exercise_custom, parent, false));
            else
                return new ExerciseNameHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_exercise, parent, false));
        }

        private static class AddCustomHolder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;

            AddCustomHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.icon);
                name = (TextView) itemView.findViewById(R.id.name);
            }
        }

        static class ExerciseNameHolder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;

            public ExerciseNameHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.icon);
                name = (TextView) itemView.findViewById(R.id.name);
            }
        }
    }
}
