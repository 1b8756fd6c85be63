/*
 * Shows one training plan in detail: a header image, the selected day's exercises with their
 * durations, calories, total minutes, progress over marked days, and a button that starts the day.
 * onCreate loads the plan from the id argument, and onCreateView binds the widgets. refreshViews
 * redraws everything for the current day index kept in PlanStorage. It runs from
 * onActivityCreated, onResume, the prev and next buttons, and the plan-updated broadcast. The prev
 * and next buttons move that index through the plan's days and wrap at both ends. Days from index
 * 5 on need activation before a workout can start, and the toolbar background follows the scroll
 * position.
 */
package app.screens;

import app.common.DrawableCache;
import app.common.LocaleUtil;
import app.common.SpannableImageBuilder;
import app.resources.Exercise;
import app.resources.PlanStorage;
import app.resources.TrainingPlan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activation.ActivationManager;
import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;
import com.talvenix.sportsprofile.fragments.settings.SettingsUserFragment;
import com.talvenix.sportsprofile.ui.AnimatedImageView;
import core.AppEnv;
import helpers.CalorieCalculator;
import helpers.StatisticsHelper;
import helpers.WorkoutsHelper;
import java.util.Locale;
import views.IconSpan;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import sync.Navigator;
import sync.ToolbarDrawables;

public class PlanFragment extends BaseFragment implements View.OnClickListener {

	private TrainingPlan plan;
	private ImageView headerImage;
	private TextView countText;
	private ImageView completeIcon;
	private TextView dayLabel;
	private ImageView prevButton;
	private ImageView nextButton;
	private TextView statsText;
	private TextView durationText;
	private TextView actionButton;
	private RecyclerView exerciseList;
	private NestedScrollView scrollView;

	/**
	 * This adapter lists one day's exercises and is read-only. A null day gives an empty list, and
	 * each row shows the exercise icon, its title and the entry's formatted time.
	 */
	private static class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private final TrainingPlan.Day day;

		private static class DayHolder extends RecyclerView.ViewHolder {

			final AnimatedImageView icon;
			final TextView nameText;
			final TextView durationText;

			DayHolder(View rootView) {
				super(rootView);
				this.icon = rootView.findViewById(R.id.icon);
				this.nameText = rootView.findViewById(R.id.name);
				this.durationText = rootView.findViewById(2131296732);
			}
		}

		DayAdapter(TrainingPlan.Day day) {
			this.day = day;
		}

		@Override
		public int getItemCount() {
			return day == null ? 0 : day.exercises.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			DayHolder h = (DayHolder) holder;
			TrainingPlan.PlanEntry exercise = day.exercises.get(position);
			Exercise e = exercise.exercise;
			e.bindView(h.icon);
			h.nameText.setText(e.title);
			// The time comes from the plan entry rather than the exercise, so the same exercise
			// can show different durations in different plans.
			h.durationText.setText(StatisticsHelper.formatTime(exercise.seconds));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new DayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exercise_item, parent, false));
		}
	}

	/**
	 * When the dialog is shown, its OK button opens the user settings screen, and no other button
	 * is added.
	 */
	private void showProfileDialog() {
		// Only ask when weight or height is still missing
		if (AppEnv.getWeight() != 0f && AppEnv.getHeight() != 0f) return;

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.sport_profile);
		builder.setMessage(R.string.fill_sport_profile_message);
		AlertDialog dialog = builder.create();
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				Navigator.openSettingsFragment(SettingsUserFragment.class);
			}
		});
		// The soft input mode is set on the created dialog before show, so it applies when the
		// dialog first appears.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.show();
	}

	private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// scrollY is capped at 255, so the value passed to the toolbar grows with the first 255
		// pixels of scroll and then stays fixed. A scroll of 100 passes 100, and a scroll of 600
		// passes 255.
		ToolbarDrawables.applyToolbarBackground((AppCompatActivity) getActivity(), Math.min(scrollY, 255));
	}

	/**
	 * On a plan update, the plan is looked up again by workoutId, so the new object replaces the
	 * old one before the views are redrawn.
	 */
	private final BroadcastReceiver planReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
				case "com.talvenix.legsplits.plan.updated":
					plan = WorkoutsHelper.findWorkout(workoutId);
					refreshViews();
					break;
			}
		}
	};

	private void refreshViews() {
		// The stored day is reduced modulo the number of days, so a saved index beyond the plan's
		// length still maps to an existing day. For example, a stored 7 with 5 days gives day 2.
		int current = PlanStorage.getCurrentDay(this.plan.id) % this.plan.days.size();
		int minutes = WorkoutsHelper.getSetMinutes(this.plan, current);

		headerImage.setImageResource(ToolbarDrawables.getDrawableIdOrDefault(this.plan.image));

		// Both progress views start hidden, and at most one is shown below. With zero marked days
		// neither appears. While some days remain, the count shows, for example "3 / 10". Once the
		// marked count reaches the day count, the complete icon shows.
		countText.setVisibility(View.GONE);
		completeIcon.setVisibility(View.GONE);

		int count = PlanStorage.countDaysMarked(this.workoutId);
		if (count > 0) {
			if (count < this.plan.days.size()) {
				countText.setVisibility(View.VISIBLE);
				// Locale.ENGLISH makes the numbers format the same way whatever the device locale
				// is.
				countText.setText(String.format(Locale.ENGLISH, "%d / %d", count, this.plan.days.size()));
			} else {
				completeIcon.setVisibility(View.VISIBLE);
			}
		}

		// Days from the sixth on stay locked until the app is activated
		if (current >= 5 && !ActivationManager.isActivated(Program.getContext()))
			actionButton.setText(new SpannableImageBuilder()
					.appendImage(new IconSpan(DrawableCache.getTintedDrawable(R.drawable.ic_lock_closed, Color.BLACK)))
					.append(" ").append(getString(R.string.begin)));
		else
			actionButton.setText(R.string.begin);

		// Multi-day plans show the navigation buttons and a day label numbered from one, so index
		// 0 reads as day 1. The Repeat text, when set, replaces whichever label was chosen above.
		if (this.plan.days.size() > 1) {
			if (PlanStorage.isDayMarked(this.workoutId, current))
				actionButton.setText(R.string.repeat);

			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			dayLabel.setVisibility(View.VISIBLE);

			dayLabel.setText(getString(R.string.nth_day, (current + 1)));
		} else {
			prevButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			dayLabel.setVisibility(View.GONE);
		}

		// Calories and minutes are both computed for the current day only, not for the whole plan.
		statsText.setText(LocaleUtil.format(getString(R.string.kcal), CalorieCalculator.getWorkoutCalories(this.plan, current)));
		statsText.setCompoundDrawablesRelative(DrawableCache.getTintedDrawable(R.drawable.ic_fire, Color.WHITE), null, null, null);
		durationText.setText(Program.getQuantityString(R.plurals.min2, minutes));
		durationText.setCompoundDrawablesRelative(DrawableCache.getTintedDrawable(R.drawable.ic_time, Color.WHITE), null, null, null);

		// A fresh layout manager and adapter are set on every refresh, so the list is rebuilt for
		// the newly selected day.
		exerciseList.setLayoutManager(new LinearLayoutManager(Program.getContext()));
		exerciseList.setAdapter(new DayAdapter(this.plan.days.get(current)));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The toolbar starts at background value 0, which matches an unscrolled page.
		ToolbarDrawables.applyToolbarBackground((AppCompatActivity) getActivity(), 0);
		// The cast selects the NestedScrollView listener type for the method reference.
		scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);

		// The plan must already be loaded here, which onCreate does before calling super.onCreate.
		setTitle(this.plan.title);
		refreshViews();
		showProfileDialog();

		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("com.talvenix.legsplits.plan.updated");
		LocalBroadcastManager.getInstance(Program.getContext()).registerReceiver(planReceiver, iFilter);

		// If PlanStorage reports that activation is needed, a purchase dialog titled with the plan
		// name is also shown, after the profile prompt.
		if (PlanStorage.needsActivation()) {
			showPurchaseDialog(this.plan.title);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.equals(actionButton)) {
			// The day is recomputed the same way refreshViews computes it, so the lock on the
			// label and this check agree. With index 5 or above and no activation, the button
			// opens activation instead of the workout.
			int current = PlanStorage.getCurrentDay(this.plan.id) % this.plan.days.size();
			if (current >= 5 && !ActivationManager.isActivated(Program.getContext()))
				Navigator.openActivation();
			else
				Navigator.startWorkout(this.workoutId);
		} else if (view.equals(prevButton)) {
			int currentDay = PlanStorage.getCurrentDay(this.plan.id) - 1;
			// Stepping back from index 0 wraps to the last day. With 4 days, 0 becomes 3.
			if (currentDay < 0) currentDay = this.plan.days.size() - 1;
			PlanStorage.setCurrentDay(this.plan.id, currentDay);
			refreshViews();
		} else if (view.equals(nextButton)) {
			int currentDay = PlanStorage.getCurrentDay(this.plan.id) + 1;
			// Stepping forward wraps through the modulo. With 4 days, 3 becomes 0.
			PlanStorage.setCurrentDay(this.plan.id, currentDay % this.plan.days.size());
			refreshViews();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The id argument and the plan are set before super.onCreate, so both exist before any
		// base setup runs.
		this.workoutId = getArguments().getString("id");
		this.plan = WorkoutsHelper.findWorkout(this.workoutId);
		super.onCreate(savedInstanceState);
		// This enables onCreateOptionsMenu, which adds the edit item.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.menu_parameters, menu);
		MenuItem item = menu.findItem(R.id.menu_edit);
		Drawable drawable = DrawableCache.getTintedDrawable(R.drawable.ic_edit, Color.WHITE);
		drawable.setAutoMirrored(true);
		item.setIcon(drawable);
		// The edit item is visible only when WorkoutsHelper reports the plan id as custom.
		// Selecting it opens the editor for workoutId.
		item.setVisible(WorkoutsHelper.isCustomId(this.plan.id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_plan_details, container, false);
		scrollView = rootView.findViewById(R.id.scrollView);
		headerImage = rootView.findViewById(R.id.icon);
		countText = rootView.findViewById(R.id.progress);
		completeIcon = rootView.findViewById(R.id.complete_icon);
		dayLabel = rootView.findViewById(R.id.day_label);
		prevButton = rootView.findViewById(R.id.prev_day);
		nextButton = rootView.findViewById(R.id.next_day);
		statsText = rootView.findViewById(R.id.stats);
		durationText = rootView.findViewById(R.id.duration);
		actionButton = rootView.findViewById(R.id.action_button);
		exerciseList = rootView.findViewById(2131296634);

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);

		// Auto-mirroring flips the arrow drawables in right-to-left layouts so that prev and next
		// point the correct way.
		prevButton.getDrawable().setAutoMirrored(true);
		nextButton.getDrawable().setAutoMirrored(true);

		return rootView;
	}

	@Override
	public void onDetach() {
		// The toolbar background is reset to 0 to undo the scroll-driven value, and then the
		// receiver is removed.
		ToolbarDrawables.applyToolbarBackground((AppCompatActivity) getActivity(), 0);
		LocalBroadcastManager.getInstance(Program.getContext()).unregisterReceiver(planReceiver);
		super.onDetach();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_edit)
			Navigator.editWorkout(this.workoutId);
		// The method returns true for every item, so each menu selection counts as handled here,
		// including ones other than edit.
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on resume picks up day changes stored while the screen was hidden, such as
		// the day advance WorkoutFragment saves after a finished workout.
		refreshViews();
	}
}
