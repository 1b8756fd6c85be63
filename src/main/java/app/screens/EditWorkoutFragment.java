/*
 * Edits one training plan through a PlanEditAdapter with swipe handling. The plan is found by the
 * "id" argument, or a new one-day plan is built when that id is empty. The adapter calls back into
 * selectExercise, selectImage and selectDuration. The first two start picker activities and keep
 * the caller's listener in pendingListener until onActivityResult delivers the pick; the third
 * shows a minutes-and-seconds dialog. On back, a JSON snapshot taken at load decides whether to
 * offer save, cancel or discard. Saving stores the plan, closes the screen, broadcasts the update
 * and, with a linked Google account, merges workouts to the cloud.
 */
package app.screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.PlanEditAdapter;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.activities.SelectExerciseActivity;
import com.talvenix.legsplits.activities.SelectImageActivity;
import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONObject;

import helpers.ExercisesHelper;
import helpers.WorkoutsHelper;
import app.common.LocaleUtil;
import app.parse.ParseUtils;
import app.resources.Exercise;
import app.resources.PlanStorage;
import app.resources.TrainingPlan;
import sync.CloudSync;
import touch.SwipeCallback;

public class EditWorkoutFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private PlanEditAdapter adapter;
    private ItemTouchHelper touchHelper;
    private TrainingPlan workout;
    /**
     * JSON of the plan as loaded, before any restored edits; hasChanges compares the live plan
     * against it.
     */
    private String originalJson;
    /**
     * Listener waiting on the picker started last; cleared once its result is delivered.
     */
    private PlanEditAdapter.PlanEditListener pendingListener;
    /**
     * Set when save or discard closes the screen, so a later back press is let through without
     * another prompt.
     */
    private boolean closing = false;

    /** True when the edited workout differs from the one that was loaded and has something in it. */
    private boolean hasChanges() {
        if (closing) {
            return false;
        }
        // A plan whose first day has no exercises counts as unchanged, so leaving it needs no
        // prompt and nothing is saved.
        if (workout.days.get(0).exercises.size() == 0) {
            return false;
        }
        // Compares serialized forms, so edits that are undone back to the same JSON count as no
        // change.
        return !TextUtils.equals(workout.toString(), originalJson);
    }

    private void onSaveClicked(DialogInterface di, int which) {
        save();
    }

    private static void onCancelClicked(DialogInterface di, int which) {}

    private void onDiscardClicked(DialogInterface di, int which) {
        // closing is set before the activity's back press, so if that asks this fragment again,
        // hasChanges is false and no second dialog appears.
        closing = true;
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void save() {
        TrainingPlan current = workout;
        // Each save raises score by one before storing.
        current.score++;
        PlanStorage.savePlan(current);
        closing = true;
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        // The plan-updated broadcast makes the listening list screens reload; the cloud merge
        // result is ignored by an empty continuation.
        Program.sendBroadcast(new Intent("com.talvenix.legsplits.plan.updated"));
        if (ParseUtils.isGoogleLinked()) {
            CloudSync.mergeWorkouts().onSuccess(new Continuation<Void, Object>() {
                @Override
                public Object then(Task<Void> task) {
                    return null;
                }
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        // False lets the back press go on as usual; true below means the dialog has taken it.
        if (!hasChanges()) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(workout.title);
        builder.setMessage(2131886421);
        // Save stores and closes, cancel keeps editing, discard closes without storing.
        builder.setPositiveButton(getString(2131886420), (di, which) -> onSaveClicked(di, which));
        builder.setNegativeButton(getString(android.R.string.cancel), (di, which) -> onCancelClicked(di, which));
        builder.setNeutralButton(getString(2131886204), (di, which) -> onDiscardClicked(di, which));
        builder.show();
        return true;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setSubtitle(2131886127);
        setTitle(2131886499);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK results are handled.
        if (resultCode == Activity.RESULT_OK) {
            try {
                // These request codes match the ones passed to startActivityForResult in
                // selectExercise and selectImage.
                if (requestCode == 21862) {
                    JSONObject object = new JSONObject(intent.getStringExtra("exercise"));
                    String id = object.getString("id");
                    // An id of "custom" builds a fresh Exercise from the returned title; any other
                    // id is looked up through ExercisesHelper.
                    Exercise exercise = "custom".equals(id) ? new Exercise(object.getString("title")) : ExercisesHelper.getExercise(id);
                    pendingListener.onExercisePicked(exercise);
                    pendingListener = null;
                } else if (requestCode == 21896) {
                    pendingListener.onImageSelected(intent.getStringExtra("image"));
                    pendingListener = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // An empty or missing id starts a new plan with id "#" plus the current millisecond clock,
        // a default title, image "w_pazl", level 0 and one empty day.
        if (TextUtils.isEmpty(workoutId = getArguments().getString("id"))) {
            (workout = new TrainingPlan()).id = "#" + System.currentTimeMillis();
            workout.title = getString(2131886358);
            workout.image = "w_pazl";
            workout.level = 0;
            workout.days.add(new TrainingPlan.Day());
        } else {
            workout = WorkoutsHelper.findWorkout(workoutId);
        }
        // The snapshot is taken before the saved-state restore, so edits restored after recreation
        // still count as changes.
        originalJson = workout.toString();
        // A recreated screen goes on with the edits saved in onSaveInstanceState.
        if (bundle != null && bundle.getString("plan") != null) {
            try {
                workout = TrainingPlan.fromJson(new JSONObject(bundle.getString("plan")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter = new PlanEditAdapter(workout, this);
        // Swipe gestures reach the adapter through SwipeCallback; the helper is attached to the
        // list in onCreateView.
        touchHelper = new ItemTouchHelper(new SwipeCallback(adapter, 0));
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(2131492920, group, false);
        recyclerView = (RecyclerView) view.findViewById(2131296513);
        LinearLayoutManager manager = new LinearLayoutManager(Program.getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(Program.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        touchHelper.attachToRecyclerView(recyclerView);
        return view;
    }

    @Override
    public void onDestroy() {
        // Drops the adapter reference when the fragment is destroyed.
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on return, for example after a picker activity has handed back its
        // result.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the current, possibly edited plan; onCreate picks it up from "plan".
        bundle.putString("plan", workout.toString());
    }

    public void selectExercise(PlanEditAdapter.PlanEditListener listener) {
        this.pendingListener = listener;
        Intent intent = new Intent(getActivity(), SelectExerciseActivity.class);
        // Collect the titles of custom exercises already used in this workout
        ArrayList list = new ArrayList<>();
        Iterator<TrainingPlan.Day> iterator = workout.days.iterator();
        while (iterator.hasNext()) {
            for (TrainingPlan.PlanEntry item : iterator.next().exercises) {
                Exercise exercise = item.exercise;
                if ("custom".equals(exercise.type) && !list.contains(exercise.title)) {
                    list.add(exercise.title);
                }
            }
        }
        Collections.sort(list);
        intent.putStringArrayListExtra("exercises", list);
        startActivityForResult(intent, 21862);
    }

    public void selectImage(PlanEditAdapter.PlanEditListener listener) {
        this.pendingListener = listener;
        startActivityForResult(new Intent(getActivity(), SelectImageActivity.class), 21896);
    }

    /**
     * Splits seconds into a minute picker of 0 to 10 and a five-second step picker of 0 to 11; 95
     * seconds shows 1 minute and index 7 (35 s), and 97 also shows index 7, since 37 / 5 rounds
     * down. OK returns minutes * 60 + index * 5.
     */
    public void selectDuration(int seconds, PlanEditAdapter.PlanEditListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(2131886208);
        AlertDialog dialog = builder.create();
        View view = dialog.getLayoutInflater().inflate(2131492916, null);
        NumberPicker minutesPicker = (NumberPicker) view.findViewById(2131296631);
        NumberPicker secondsPicker = (NumberPicker) view.findViewById(2131296632);
        String[] minuteLabels = new String[11];
        for (int index = 0; index < 11; index++) {
            minuteLabels[index] = LocaleUtil.format("%d %s", index, getString(2131886435));
        }
        minutesPicker.setMinValue(0);
        minutesPicker.setMaxValue(10);
        minutesPicker.setDisplayedValues(minuteLabels);
        minutesPicker.setValue(seconds / 60);
        // Seconds are picked in steps of five
        String[] secondLabels = new String[12];
        for (int index = 0; index < 12; index++) {
            secondLabels[index] = LocaleUtil.format("%d %s", index * 5, getString(2131886436));
        }
        secondsPicker.setMinValue(0);
        secondsPicker.setMaxValue(11);
        secondsPicker.setDisplayedValues(secondLabels);
        secondsPicker.setValue(seconds % 60 / 5);
        dialog.setView(view);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                int minutes = minutesPicker.getValue();
                int extraSeconds = secondsPicker.getValue() * 5;
                listener.onRepeatSelected(minutes * 60 + extraSeconds);
            }
        });
        // A null listener means cancel just closes the dialog and the caller's listener is not
        // called.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        dialog.show();
    }
}
