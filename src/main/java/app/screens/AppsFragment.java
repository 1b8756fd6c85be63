/*
 * Shows a black-background list of other apps and sends a tapped row to that app's store page.
 * onCreateView inflates the list, then onActivityCreated attaches the layout manager, an
 * AppsAdapter and the click helper. onItemClick uses the row position to pick the package.
 */
package app.screens;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvenix.legsplits.Program;

import promo.AppsAdapter;
import app.common.StoreLinks;
import app.ui2.ItemClickHelper;

public class AppsFragment extends BaseFragment implements ItemClickHelper.OnItemClickListener {
    private ItemClickHelper clickSupport;
    private RecyclerView recyclerView;
    private AppsAdapter adapter;

    @Override
    public void onActivityCreated(Bundle bundle) {
        // The adapter is created before super.onActivityCreated runs, so it is ready when the list
        // is wired right after.
        adapter = new AppsAdapter();
        super.onActivityCreated(bundle);
        recyclerView.setLayoutManager(new LinearLayoutManager(Program.getContext()));
        recyclerView.setAdapter(adapter);
        clickSupport = new ItemClickHelper(recyclerView, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(2131492919, group, false);
        (recyclerView = (RecyclerView) view.findViewById(2131296513)).setBackgroundColor(Color.BLACK);
        return view;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The row position indexes AppsAdapter.packages directly, so the adapter's rows must line
        // up one to one with that array; the literal "apps" goes in as the third argument.
        StoreLinks.openStorePage(getActivity(), AppsAdapter.packages[position], "apps");
    }
}
