/*
 * Shows the summary of a finished workout session: the plan's image and title, exercise count,
 * calories, duration and date. A toolbar action and a share button both share the content view.
 * onCreateView binds every view first, and onActivityCreated then reads the plan id, the
 * serialized session and a close flag from the arguments and fills them. A banner ad is bound
 * there too, and a ContextListenerHub is attached to the activity and detached in onDestroy. With
 * close_on_finish set, back finishes the whole activity.
 */
package app.screens;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvenix.legsplits.Program;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.DrawableCache;
import app.common.LocaleUtil;
import app.common.ThemeColors;
import app.context.ContextListenerHub;
import app.resources.TrainingPlan;
import app.resources.TrainingSession;
import app.ui2.BannerLoader;
import com.talvenix.legsplits.R;
import helpers.StatisticsHelper;
import helpers.WorkoutsHelper;
import sync.ToolbarDrawables;
import utils.ShareHelper;

public class WorkoutResultFragment extends BaseFragment {
    private View content;
    private ImageView image;
    private TextView titleText;
    private TextView countText;
    private TextView caloriesText;
    private TextView durationText;
    private TextView dateText;
    private TextView shareButton;
    private View bannerView;
    /**
     * Parsed from the "stat" argument in onActivityCreated.
     */
    protected TrainingSession statistic;
    /**
     * From the "close_on_finish" argument, false when absent.
     */
    private boolean closeOnFinish;
    private final ContextListenerHub activityHelper = new ContextListenerHub();

    private void share() {
        // Shares only the content subtree bound in onCreateView.
        ShareHelper.shareView(content, getString(2131886433));
    }

    @Override
    public boolean onBackPressed() {
        if (closeOnFinish) {
            // Finishes the host activity instead of leaving back handling to the caller.
            getActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        this.workoutId = getArguments().getString("id");
        statistic = TrainingSession.parse(getArguments().getString("stat"));
        closeOnFinish = getArguments().getBoolean("close_on_finish", false);
        // findWorkout is expected to resolve the id, since workout is used without a null check
        // below.
        TrainingPlan workout = WorkoutsHelper.findWorkout(this.workoutId);
        // super runs after the lookups and before setTitle, so the base's toolbar background and
        // subtitle are in place first.
        super.onActivityCreated(bundle);
        setTitle(workout.title);
        int imageRes = ToolbarDrawables.getDrawableIdOrDefault(workout.image);
        // Zero means no drawable matched the image name; INVISIBLE hides the image but keeps its
        // space in the layout.
        if (imageRes == 0) {
            image.setVisibility(View.INVISIBLE);
        } else {
            image.setImageResource(imageRes);
        }
        String title = workout.title;
        // A positive day adds a second line under the title, using the day string formatted with
        // that number; day 0 or less shows the title alone.
        String text = statistic.day > 0 ? title + "\n" + getString(2131886200, statistic.day) : title;
        titleText.setText(text);
        // A plural string chosen by the number of exercises in the session.
        countText.setText(Program.getQuantityString(2131755009, statistic.exercises.length()));
        // The calories and duration rows are made visible and filled only when their value is
        // non-zero, each with a white-tinted icon.
        if (statistic.calories != 0.0F) {
            caloriesText.setVisibility(View.VISIBLE);
            caloriesText.setText(LocaleUtil.format(getString(2131886170), statistic.calories));
            caloriesText.setCompoundDrawablesRelative(DrawableCache.getTintedDrawable(2131230877, Color.WHITE), null, null, null);
        }
        if (statistic.duration != 0L) {
            durationText.setVisibility(View.VISIBLE);
            durationText.setText(StatisticsHelper.formatTime(statistic.duration));
            durationText.setCompoundDrawablesRelative(DrawableCache.getTintedDrawable(2131231143, Color.WHITE), null, null, null);
        }
        // Formats the session timestamp, in milliseconds, as short weekday, two-digit day and full
        // month name in the app's current locale.
        DateFormat format = new SimpleDateFormat("EEE, dd MMMM", LocaleUtil.getCurrentLocale());
        dateText.setText(format.format(new Date(statistic.date)));
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkoutResultFragment.this.share();
            }
        });
        BannerLoader.bindAdView(getActivity(), bannerView);
        activityHelper.attachContext(getActivity());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131623938, menu);
        // The menu item shares the id used for the content view; onOptionsItemSelected shares when
        // that id is tapped.
        menu.findItem(2131296696).setIcon(DrawableCache.getTintedDrawable(2131231111, Color.WHITE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(2131492932, group, false);
        // The view handed to share(), so shared output covers only this subtree.
        content = view.findViewById(2131296696);
        image = (ImageView) view.findViewById(2131296629);
        titleText = (TextView) view.findViewById(2131296769);
        countText = (TextView) view.findViewById(2131296412);
        caloriesText = (TextView) view.findViewById(2131296367);
        durationText = (TextView) view.findViewById(2131296434);
        dateText = (TextView) view.findViewById(2131296403);
        (shareButton = (TextView) view.findViewById(2131296697))
                .setCompoundDrawables(DrawableCache.getTintedDrawable(2131231111, ThemeColors.getCachedColor(R.attr.colorAccent)), null, null, null);
        // Filled by BannerLoader in onActivityCreated.
        bannerView = view.findViewById(2131296325);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityHelper.detachContext();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2131296696) {
            share();
        }
        // Returns true for every item, so any selection counts as handled here.
        return true;
    }
}
