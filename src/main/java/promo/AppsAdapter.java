/*
 * Shows a fixed list of other app packages in a RecyclerView, one row per entry of packages, in
 * array order. onCreateViewHolder inflates item_app, and AppHolder finds the icon, title and
 * subtitle views once per row. onBindViewHolder then looks up the StoreLinks entry for the package
 * at the bound position and fills those views with its icon, title and banner resources. The row
 * count is the array length, so editing packages alone changes the list.
 */
package promo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvenix.legsplits.R;

import app.common.StoreLinks;

/**
 * The vendor's other apps, one row each in the order of packages.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppHolder> {
    /**
     * The order here is the display order: position n binds packages[n].
     */
    public static final String[] packages = {"com.talvenix.abdominal", "com.talvenix.weightloss", "com.talvenix.dumbbells",
            "com.talvenix.running", "com.talvenix.tabatatraining", "com.talvenix.sportsman", "com.talvenix.barbell",
            "com.talvenix.bodybuilding", "com.talvenix.kettlebell", "com.talvenix.pilates"};

    @Override
    public int getItemCount() {
        return packages.length;
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        StoreLinks.AppInfo info = StoreLinks.getAppInfo(packages[position]);
        holder.icon.setImageResource(info.iconRes);
        holder.title.setText(info.titleRes);
        // The subtitle shows the entry's banner text resource; there is no separate subtitle
        // string.
        holder.subtitle.setText(info.bannerRes);
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the root's layout params resolve against it.
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;

        AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }
    }
}
