/*
 * Lists the user's own workouts and keeps the list current. It reloads on resume and on the
 * plan-updated, activation and workouts-updated local broadcasts. A tap on a workout row opens
 * that plan; a tap on any row past the workouts opens the new-workout screen when the app is
 * unlocked, and activation otherwise. A long press asks for confirmation, then deletes the plan
 * from storage and from the list in place. The receiver is registered in onActivityCreated and
 * unregistered in onDetach.
 */
package app.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvenix.legsplits.Program;

import java.util.List;

import activation.ActivationManager;
import app.resources.PlanStorage;
import app.resources.TrainingPlan;
import app.ui.adapters.PlanListAdapter;
import helpers.WorkoutsHelper;
import sync.Navigator;
import app.ui2.ItemClickHelper;

public class CustomWorkoutsFragment extends BaseFragment implements ItemClickHelper.OnItemClickListener, ItemClickHelper.OnItemLongClickListener {
    private ItemClickHelper clickSupport;
    private RecyclerView recyclerView;
    /**
     * Replaced by each refresh; click positions index into it, so it must match the rows the
     * adapter shows.
     */
    private List<TrainingPlan> workouts;
    /**
     * Built with the fragment, so refresh can hand it data from onCreate before any view exists.
     */
    private PlanListAdapter adapter = new PlanListAdapter();
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.talvenix.legsplits.plan.updated":
                case "app.activated":
                case "workouts.updated":
                    CustomWorkoutsFragment.this.refresh();
                    break;
                default:
                    break;
            }
        }
    };

    private void refresh() {
        // The whole list is fetched again and handed to the adapter, not patched.
        workouts = WorkoutsHelper.getUserWorkouts(false);
        if (adapter != null) {
            adapter.setDays(workouts);
        }
    }

    @Override
    public void onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
        // Positions at or past the list size belong to the row after the workouts, which has no
        // plan to delete.
        if (position >= workouts.size()) {
            return;
        }
        TrainingPlan workout = workouts.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(2131886416);
        builder.setMessage(2131886415);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                // Storage goes first, then the local list and adapter at the same captured
                // position, so the row animates out without a full reload.
                PlanStorage.removePlan(workout.id);
                CustomWorkoutsFragment.this.workouts.remove(position);
                CustomWorkoutsFragment.this.adapter.notifyItemRemoved(position);
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {}
        });
        builder.show();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        clickSupport = new ItemClickHelper(recyclerView, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("workouts.updated");
        filter.addAction("com.talvenix.legsplits.plan.updated");
        filter.addAction("app.activated");
        LocalBroadcastManager.getInstance(Program.getContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Loads the list before super.onCreate so the adapter already has rows when the view is
        // created.
        refresh();
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(2131492919, group, false);
        recyclerView = (RecyclerView) view.findViewById(2131296513);
        LinearLayoutManager manager = new LinearLayoutManager(Program.getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDetach() {
        LocalBroadcastManager.getInstance(Program.getContext()).unregisterReceiver(receiver);
        super.onDetach();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (position < this.workouts.size()) {
            Navigator.openPlan(this.workouts.get(position).id);
        } else if (ActivationManager.isUnlocked(Program.getContext())) {
            Navigator.openNewWorkout();
        } else {
            Navigator.openActivation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, on top of the broadcast-driven reloads.
        refresh();
    }
}
