/*
 * Shows the stored training sessions as a vertical calendar list and hides that list behind a blur
 * and an overlay until the app is activated. refreshViews reloads the adapter's days from
 * PlanStorage and shows or hides the blur and overlay based on the activation state. It runs when
 * the activity is created, on every resume, and whenever a local broadcast reports updated
 * statistics or activation. The receiver is registered in onActivityCreated and unregistered in
 * onDetach. Tapping the blur or overlay opens activation, and tapping a calendar row opens that
 * day's statistics.
 */
package app.screens;

import app.resources.PlanStorage;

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

import app.ui.adapters.CalendarAdapter;
import activation.ActivationManager;
import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;
import com.talvenix.legsplits.ui.BlurringView;
import com.talvenix.legsplits.ui.CalendarView;
import app.ui2.ItemClickHelper;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import sync.Navigator;

public class HistoryFragment extends BaseFragment implements ItemClickHelper.OnItemClickListener {

	private CalendarAdapter adapter;
	private RecyclerView list;
	private BlurringView blurView;
	private View overlay;
	private ItemClickHelper calendarHelper;

	/**
	 * Both registered actions lead to the same refresh, and any other action falls through the
	 * switch unhandled.
	 */
	private final BroadcastReceiver statsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
				case "statistics.updated":
				case "app.activated":
					refreshViews();
					break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The calendar's date is reset before super.onCreate, so it happens before any base-class
		// setup each time the fragment is created.
		CalendarView.resetCurrentDate();
		super.onCreate(savedInstanceState);

		// The adapter is created once and outlives the view: onCreateView attaches this same
		// instance to every new list, and refreshViews checks it for null.
		adapter = new CalendarAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home2, container, false);
		list = rootView.findViewById(R.id.list);
		list.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
		list.setLayoutManager(new LinearLayoutManager(Program.getContext()));
		list.setAdapter(adapter);

		blurView = rootView.findViewById(R.id.blurView);
		// The blur is drawn from the whole root view, which includes the list beneath it.
		blurView.setBlurredView(rootView);
		overlay = rootView.findViewById(R.id.overlay);

		blurView.setOnClickListener(HistoryFragment::onBlurClick);

		overlay.setOnClickListener(HistoryFragment::onOverlayClick);

		return rootView;
	}

	private static void onBlurClick(View view) {
		Navigator.openActivation();
	}

	private static void onOverlayClick(View view) {
		Navigator.openActivation();
	}

	/**
	 * refreshViews uses blurView and overlay without null checks, so it must only run after
	 * onCreateView has assigned them.
	 */
	private void refreshViews() {
		if (adapter != null) adapter.setDays(PlanStorage.getSessions());

		// The blur covers the list until the app is activated
		if (ActivationManager.isActivated(Program.getContext())) {
			blurView.setVisibility(View.INVISIBLE);
			overlay.setVisibility(View.INVISIBLE);
		} else {
			overlay.setVisibility(View.VISIBLE);
			blurView.setVisibility(View.VISIBLE);
			// invalidate makes the blur redraw so it reflects the list contents loaded just above.
			blurView.invalidate();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The click helper needs the list, so it is built here, after onCreateView has assigned
		// it.
		calendarHelper = new ItemClickHelper(list, this);

		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("statistics.updated");
		iFilter.addAction("app.activated");
		// This registration is paired with the unregistration in onDetach.
		LocalBroadcastManager.getInstance(Program.getContext()).registerReceiver(statsReceiver, iFilter);

		refreshViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshViews();
	}

	@Override
	public void onDetach() {
		LocalBroadcastManager.getInstance(Program.getContext()).unregisterReceiver(statsReceiver);
		super.onDetach();
	}

	@Override
	public void onItemClick(RecyclerView parent, View view, int position) {
		// Only rows of type TYPE_ITEM map to a day, so taps on any other view type are ignored.
		if (adapter.getItemViewType(position) != CalendarAdapter.TYPE_ITEM) return;
		Navigator.openStatistics(adapter.getDay(position));
	}
}
