/*
 * Lists the app's supported languages and switches the app locale when one is tapped. The adapter
 * is built once in onCreate from the language tags LocaleUtil provides. onCreateView attaches it
 * to a RecyclerView together with an ItemClickHelper that routes taps to onItemClick. Each row
 * shows the language's name in that same language, with a check mark on the row matching the
 * current locale's language.
 */
package com.talvenix.sportsprofile.fragments.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LocaleUtil;


import com.talvenix.legsplits.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui2.ItemClickHelper;

public class SettingsLanguagesFragment extends Fragment implements ItemClickHelper.OnItemClickListener {
    private RecyclerView list;
    private Adapter adapter;
    private ItemClickHelper recyclerViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than onCreateView, so a recreated view reuses the same adapter
        // and locale list.
        adapter = new Adapter(LocaleUtil.getSupportedLanguages());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.languages, container, false);

        list = v.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        recyclerViewHelper = new ItemClickHelper(list, this);

        return v;
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // position indexes the deduplicated locale list, so it matches the row that was displayed.
        Locale locale = adapter.getItem(position);
        LocaleUtil.setAppLocale(getActivity(), locale);
    }

    private static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Locale> locales = new ArrayList<>();

        /**
         * Tags that parse to an equal Locale are kept once, in first-seen order; for example, the
         * tags "en", "en", "de" give two rows.
         */
        Adapter(String[] tags) {
            for (String tag : tags) {
                Locale locale = Locale.forLanguageTag(tag);
                if (!locales.contains(locale))
                    locales.add(locale);
            }
        }

        Locale getItem(int position) {
            return locales.get(position);
        }

        @Override
        public int getItemCount() {
            return locales.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ItemHolder holder = (ItemHolder) viewHolder;
            Locale locale = locales.get(position);
            // Names each language in itself, for example "Deutsch" for German. The first letter is
            // upper-cased because some names come back lowercase, such as "français".
            StringBuilder name = new StringBuilder(locale.getDisplayName(locale));
            name.setCharAt(0, Character.toUpperCase(name.charAt(0)));
            holder.name.setText(name.toString());

            // Compares only the language, so a row like en-GB is also checked when the current
            // locale is en-US.
            boolean isCurrent = TextUtils.equals(locale.getLanguage(), LocaleUtil.getCurrentLocale().getLanguage());
            // INVISIBLE keeps the check mark's space in unchecked rows, so the names stay aligned.
            holder.checked.setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false));
        }

        private static class ItemHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final View checked;

            ItemHolder(View root) {
                super(root);
                name = root.findViewById(R.id.name);
                checked = root.findViewById(R.id.checked);
            }
        }
    }
}
