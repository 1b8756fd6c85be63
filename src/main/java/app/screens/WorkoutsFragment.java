/*
 * Lists the workouts returned by WorkoutsHelper.getWorkouts and reloads them on resume and on the
 * statistics-updated, workouts-updated and plan-updated local broadcasts. A tap on a workout row
 * opens that plan; a tap on any row after the workouts opens the rating flow and marks the app as
 * rated. refresh runs in onCreate before super, so the adapter has data before the view exists.
 * The receiver is registered in onActivityCreated and removed in onDetach.
 */
package app.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvenix.legsplits.Program;

import java.util.List;

import app.common.StoreLinks;
import app.resources.TrainingPlan;
import app.ui.adapters.WorkoutListAdapter;
import core.AppEnv;
import helpers.WorkoutsHelper;
import sync.Navigator;
import app.ui2.ItemClickHelper;

public class WorkoutsFragment extends BaseFragment implements ItemClickHelper.OnItemClickListener {
    private ItemClickHelper clickSupport;
    private RecyclerView recyclerView;
    /**
     * Replaced by each refresh; click positions index into it, so it must match the rows the
     * adapter shows.
     */
    private List<TrainingPlan> workouts;
    private WorkoutListAdapter adapter = new WorkoutListAdapter();
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.talvenix.legsplits.plan.updated":
                // Statistics updates also reload this list, so new session results show without
                // leaving the screen.
                case "statistics.updated":
                case "workouts.updated":
                    WorkoutsFragment.this.refresh();
                    break;
                default:
                    break;
            }
        }
    };

    private void refresh() {
        workouts = WorkoutsHelper.getWorkouts();
        if (adapter != null) {
            adapter.setDays(workouts);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The click helper needs the list, which only exists after onCreateView.
        clickSupport = new ItemClickHelper(recyclerView, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("statistics.updated");
        filter.addAction("workouts.updated");
        filter.addAction("com.talvenix.legsplits.plan.updated");
        LocalBroadcastManager.getInstance(Program.getContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void onCreate(Bundle bundle) {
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
        } else {
            // The row after the workouts leads to the store page
            StoreLinks.rateApp(getActivity());
            // The rated flag is set right after the rating call, whatever the user then does
            // there.
            AppEnv.setRated(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return, on top of the broadcast-driven reloads.
        refresh();
    }
}
