/*
 * Runs one day of a training plan as a timed sequence: a 10-second warm-up on the work timer, then
 * each exercise in turn on the rest timer. Meanwhile a row of icons marks progress and speech
 * announces each step. Timer callbacks drive the flow. When the work timer completes, it calls
 * showExercise. When the rest timer completes, it calls advanceExercise, which records the
 * exercise into the TrainingSession and then either shows the next exercise or, after the last
 * one, saves the session, advances the plan's stored day and opens the result screen. currentIndex
 * and the session survive recreation through onSaveInstanceState and onCreate.
 */
package app.screens;

import app.common.PrefsSync;
import app.common.SpeechHelper;
import app.parse.ParseUtils;
import app.resources.Exercise;
import app.resources.PlanStorage;
import app.resources.TrainingPlan;
import app.resources.TrainingSession;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;
import com.talvenix.legsplits.ui.TimerView;
import com.talvenix.sportsprofile.ui.AnimatedImageView;
import helpers.CalorieCalculator;
import helpers.WorkoutsHelper;
import sync.CloudSync;
import sync.Navigator;
import sync.ToolbarDrawables;

public class WorkoutFragment extends BaseFragment implements View.OnClickListener, TimerView.TimerListener {

	private TrainingPlan.Day currentDay;
	private int currentIndex;
	private TrainingSession statistics;
	private boolean closeOnFinish;
	private AnimatedImageView exerciseImage;
	private TimerView workTimer;
	private TimerView restTimer;
	private TextView titleText;
	private TextView nextText;
	private TrainingPlan plan;
	private RecyclerView progressList;
	private final ProgressAdapter progressAdapter = new ProgressAdapter();

	/**
	 * Shows count icons: fully opaque up to and including current, and faded to 0.3 alpha after
	 * it. With count 5 and current 2, icons 0 to 2 are solid and 3 and 4 are faded. Each setter
	 * rebinds the whole list.
	 */
	private static class ProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private int count;
		private int current;

		private static class IconHolder extends RecyclerView.ViewHolder {

			final ImageView icon;

			IconHolder(View itemView) {
				super(itemView);
				icon = itemView.findViewById(R.id.icon);
			}
		}

		@Override public int getItemCount() { return count; }

		@SuppressLint("NotifyDataSetChanged")
		void setCurrent(int current) {
			this.current = current;
			notifyDataSetChanged();
		}

		@SuppressLint("NotifyDataSetChanged")
		public void setCount(int count) {
			this.count = count;
			notifyDataSetChanged();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			IconHolder holder = (IconHolder) viewHolder;
			if (position <= current)
				holder.icon.setAlpha(1f);
			else
				holder.icon.setAlpha(0.3f);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new IconHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ico_item, parent, false));
		}
	}

	/**
	 * Hides and resets the work timer, then starts the rest timer with the entry's seconds. It
	 * also updates the progress icons, the title and the next label, and speaks the title after
	 * 700 ms. For the last exercise, the next label shows the complete text.
	 */
	private void showExercise() {
		Exercise exercise = this.currentDay.exercises.get(currentIndex).exercise;
		this.workTimer.setVisibility(View.INVISIBLE);
		this.workTimer.reset();
		this.progressAdapter.setCurrent(this.currentIndex);

		String title = exercise.title;
		int duration = this.currentDay.exercises.get(currentIndex).seconds;
		this.restTimer.start(duration);
		this.restTimer.setVisibility(View.VISIBLE);

		this.titleText.setText(exercise.title);
		SpeechHelper.speakDelayed(title, 700);

		if (this.currentIndex + 1 < this.currentDay.exercises.size())
			this.nextText.setText(this.currentDay.exercises.get(this.currentIndex + 1).exercise.title);
		else
			this.nextText.setText(R.string.complete);

		showExerciseImage();
	}

	private void advanceExercise() {
		TrainingPlan.PlanEntry current = this.currentDay.exercises.get(this.currentIndex);
		// The rest timer's value is recorded with the exercise before the timer is reset below.
		this.statistics.addExercise(current.exercise, this.restTimer.getValue());

		this.restTimer.setVisibility(View.INVISIBLE);
		this.restTimer.reset();

		// When the index reaches the list size the day is finished. onBackPressed relies on this
		// value to skip the leave dialog.
		this.currentIndex++;
		if (this.currentIndex >= this.currentDay.exercises.size()) {
			saveStatistics();
			if (this.plan.days.size() > 1) {
				// Mark the finished day and move on to the next one, staying on the last day
				int day = PlanStorage.getCurrentDay(this.plan.id);
				PlanStorage.markDay(this.plan.id, day % this.plan.days.size());
				// With 3 days, a stored day of 1 is marked and becomes 2, while a stored day of 2
				// is marked and stays 2.
				PlanStorage.setCurrentDay(this.plan.id, (day + 1) < this.plan.days.size() ? (day + 1) : day);
				PrefsSync.mergePrefs();
			}
			SpeechHelper.speakDelayed(getString(R.string.complete2), 700);
			// Opening the result waits 500 ms. Because the action is posted on the image view, it
			// runs on the UI thread.
			this.exerciseImage.postDelayed(this::saveProgress, 500);
		} else {
			showExercise();
		}
	}

	private void saveProgress() {
		// closeOnFinish comes from the fragment arguments and is passed on unchanged.
		Navigator.openWorkoutResult(this.workoutId, this.statistics, this.closeOnFinish);
	}

	/**
	 * "Finish" saves the partial session before leaving; "Leave" discards it. Both move the index
	 * past the last exercise so that the next back press is not intercepted.
	 */
	private void onFinishConfirmed(Activity activity, DialogInterface dialog, int whichButton) {
		saveStatistics();
		currentIndex = currentDay.exercises.size();
		activity.onBackPressed();
	}

	/**
	 * Cancel does nothing beyond closing the dialog, and the timers are left as they were.
	 */
	private static void onDialogCancel(DialogInterface dialog, int which) {
	}

	private void onQuitConfirmed(Activity activity, DialogInterface dialog, int whichButton) {
		currentIndex = currentDay.exercises.size();
		activity.onBackPressed();
	}

	private void saveStatistics() {
		// Duration is the number of whole seconds since the session's start time, truncated by
		// integer division. For example, 95,800 ms elapsed gives 95.
		this.statistics.duration = (System.currentTimeMillis() - this.statistics.date) / 1000;
		this.statistics.calories = CalorieCalculator.getStatisticCalories(this.statistics);

		// Every fifth session asks for activation
		int count = PlanStorage.addSession(this.statistics);
		if (count % 5 == 0) PlanStorage.setNeedActivate(true);
		// The session is also uploaded in the background, but only when ParseUtils reports a
		// Google-linked account.
		if (ParseUtils.isGoogleLinked()) {
			CloudSync.toParseStatistic(this.statistics).saveInBackground();
		}
	}

	private void showExerciseImage() {
		Exercise exercise = this.currentDay.exercises.get(this.currentIndex).exercise;
		// An exercise with a subtitle plays it as an animation file, using its loop setting.
		// Otherwise the frames are cleared and the image is made transparent, so the previous
		// exercise's animation does not stay on screen.
		if (exercise != null && exercise.subtitle != null)
			exerciseImage.setAnimationFile(exercise.subtitle, exercise.loop);
		else {
			exerciseImage.clearFrames();
			exerciseImage.setImageResource(android.R.color.transparent);
		}
	}

	@Override public void onAlmostComplete(TimerView timer) {
		// Near the end of an exercise, the rest timer announces the next one. Nothing is said
		// after the last exercise or for the work timer.
		if (timer.equals(restTimer) && this.currentIndex + 1 < this.currentDay.exercises.size()) {
			Exercise exercise = this.currentDay.exercises.get(this.currentIndex + 1).exercise;
			SpeechHelper.speakText(getString(R.string.next) + " " + exercise.title);
		}
	}

	@Override public void onComplete(TimerView timer) {
		// When the warm-up finishes, the first exercise is shown. When an exercise finishes, the
		// workout advances.
		if (timer.equals(workTimer))
			showExercise();
		else if (timer.equals(restTimer))
			advanceExercise();
	}

	@Override
	public boolean onBackPressed() {
		// Back is only intercepted mid-workout; in the warm-up or after the last exercise, it
		// leaves without a dialog.
		if (this.currentIndex == 0 && this.restTimer.getVisibility() != View.VISIBLE) return false;
		if (this.currentIndex == this.currentDay.exercises.size()) return false;

		Activity activity = getActivity();
		// A fragment without an activity cannot show the dialog, so back is not intercepted in
		// that case.
		if (activity == null) return false;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(this.plan.title);
		builder.setMessage(R.string.leave_message);
		builder.setPositiveButton(getString(R.string.finish), (dialog, which) -> onFinishConfirmed(activity, dialog, which));
		builder.setNegativeButton(android.R.string.cancel, WorkoutFragment::onDialogCancel);
		builder.setNeutralButton(getString(R.string.leave), (dialog, which) -> onQuitConfirmed(activity, dialog, which));
		builder.show();
		return true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ToolbarDrawables.applyToolbarBackground((AppCompatActivity) getActivity(), 0);
		setSubtitle(R.string.in_progress);
		setTitle(this.plan.title);

		exerciseImage.setImageResource(ToolbarDrawables.getDrawableIdOrDefault(plan.image));
		titleText.setText(R.string.warm_up);
		// The progress row gets one icon per exercise of the current day.
		progressAdapter.setCount(this.currentDay.exercises.size());

		// The warm-up only begins on a fresh start. After restoration with a later index, that
		// exercise starts again, unless the day was already finished.
		if (this.currentIndex == 0) {
			Exercise exercise = this.currentDay.exercises.get(this.currentIndex).exercise;
			titleText.setText(R.string.warm_up);
			nextText.setText(exercise.title);
			// The 10-second warm-up runs on the work timer, and its completion shows exercise 0
			// through onComplete.
			workTimer.start(10);
			showExerciseImage();
			SpeechHelper.speakDelayed(getString(R.string.warm_up) + getString(R.string.next) + " " + exercise.title, 700);
			progressAdapter.setCurrent(0);
		} else if (this.currentIndex < this.currentDay.exercises.size()) {
			showExercise();
		}
	}

	@Override
	public void onClick(View view) {
		// Tapping either timer switches it between paused and running.
		if (view.equals(restTimer)) {
			if (restTimer.isPaused())
				restTimer.resume();
			else
				restTimer.pause();
		} else if (view.equals(workTimer)) {
			if (workTimer.isPaused())
				workTimer.resume();
			else
				workTimer.pause();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.workoutId = getArguments().getString("id");
		this.closeOnFinish = getArguments().getBoolean("close_on_finish", false);
		this.plan = WorkoutsHelper.findWorkout(this.workoutId);

		// This uses the same modulo mapping as the plan screen, so the workout runs the day that
		// screen displayed.
		int day = PlanStorage.getCurrentDay(this.plan.id) % this.plan.days.size();
		this.currentDay = this.plan.days.get(day);

		if (savedInstanceState != null) {
			// On restore, the index and the session come back from the saved state, so the workout
			// continues the same session with its original start time.
			this.currentIndex = savedInstanceState.getInt("currentExercise");
			this.statistics = TrainingSession.parse(savedInstanceState.getString("statistics"));
		} else {
			this.statistics = new TrainingSession();
			this.statistics.planId = this.plan.id;
			// statistics.day is 0 for single-day plans and the one-based day number otherwise. For
			// example, a stored day of 4 in a 3-day plan gives 1 + (4 % 3) = 2.
			this.statistics.day = 0;
			if (this.plan.days.size() > 1) {
				this.statistics.day = 1 + (PlanStorage.getCurrentDay(this.plan.id) % this.plan.days.size());
			}
			this.statistics.date = System.currentTimeMillis();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_workout, container, false);
		exerciseImage = rootView.findViewById(R.id.icon);
		exerciseImage.disableGlide();

		workTimer = rootView.findViewById(R.id.work_timer);
		restTimer = rootView.findViewById(R.id.rest_timer);
		titleText = rootView.findViewById(R.id.title);
		nextText = rootView.findViewById(R.id.next);
		progressList = rootView.findViewById(R.id.progress);
		// The progress icons are laid out in a single horizontal row.
		progressList.setLayoutManager(new LinearLayoutManager(Program.getContext(), RecyclerView.HORIZONTAL, false));
		progressList.setAdapter(progressAdapter);

		restTimer.setOnClickListener(this);
		// The rest timer is connected through setTimer and the work timer through
		// setOnCompleteListener below, and both report to this fragment.
		restTimer.setTimer(this, 10);
		restTimer.setVisibility(View.INVISIBLE);

		workTimer.setOnClickListener(this);
		workTimer.setOnCompleteListener(this);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Both timers are released with the view, and the null checks cover a view that was never
		// created.
		if (restTimer != null) restTimer.release();
		if (workTimer != null) workTimer.release();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Both timers pause when the screen pauses. Nothing in this class resumes them
		// automatically; a tap on a timer does.
		restTimer.pause();
		workTimer.pause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads these two keys back, which requires TrainingSession.parse to accept the
		// string that toString produces.
		outState.putInt("currentExercise", currentIndex);
		outState.putString("statistics", statistics.toString());
	}
}
