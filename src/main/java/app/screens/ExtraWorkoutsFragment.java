/*
 * Lists the extra workout plans, opens the tapped one and keeps the list current as data changes.
 * reloadWorkouts replaces the workouts field and the adapter's data together from WorkoutsHelper.
 * It runs on creation, on every resume and whenever one of three local broadcasts arrives, which
 * are listened for from onActivityCreated until onDetach. A tap at or past the end of the workouts
 * list opens the store rating flow and records the app as rated.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;

import java.util.List;

import app.resources.TrainingPlan;
import app.ui.adapters.ExtraWorkoutsAdapter;
import helpers.WorkoutsHelper;
import app.ui2.ItemClickHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import sync.Navigator;
import app.common.StoreLinks;
import core.AppEnv;

public class ExtraWorkoutsFragment extends BaseFragment implements ItemClickHelper.OnItemClickListener {
    private RecyclerView recyclerView;
    private ItemClickHelper itemClickHelper;
    /**
     * Created with the fragment instance, so data loaded in onCreate, before any view exists, is
     * already held when onCreateView attaches the adapter.
     */
    private final ExtraWorkoutsAdapter adapter = new ExtraWorkoutsAdapter();
    private List<TrainingPlan> workouts;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // recyclerView is set in onCreateView, which runs before this method, so click handling
        // attaches to the live list.
        itemClickHelper = new ItemClickHelper(recyclerView, this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("statistics.updated");
        intentFilter.addAction("workouts.updated");
        intentFilter.addAction("com.talvenix.legsplits.plan.updated");
        // Registered here and removed only in onDetach; the three actions match the cases handled
        // in updateReceiver.
        LocalBroadcastManager.getInstance(Program.getContext()).registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Loaded before super.onCreate, so the adapter already holds the plans when the view is
        // built.
        reloadWorkouts();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);

        LinearLayoutManager llm = new LinearLayoutManager(Program.getContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDetach() {
        LocalBroadcastManager.getInstance(Program.getContext()).unregisterReceiver(updateReceiver);
        super.onDetach();
    }

    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        // Positions below workouts.size() are plans in the order passed to the adapter; any later
        // position is treated as the rating row.
        if (position < workouts.size()) {
            Navigator.openPlan(workouts.get(position).id);
        } else {
            StoreLinks.rateApp(getActivity());
            // The app is marked rated as soon as the store page is opened, whether or not the user
            // leaves a rating.
            AppEnv.setRated(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made on other screens while this one was
        // paused.
        reloadWorkouts();
    }

    private void reloadWorkouts() {
        workouts = WorkoutsHelper.getExtraWorkouts();
        // The field and the adapter are replaced together, so click positions keep matching the
        // rows shown.
        adapter.setDays(workouts);
    }

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every registered action leads to the same reload; any other action is ignored.
            switch (intent.getAction()) {
                case "statistics.updated":
                case "workouts.updated":
                case "com.talvenix.legsplits.plan.updated":
                    reloadWorkouts();
                    break;
            }
        }
    };
}
