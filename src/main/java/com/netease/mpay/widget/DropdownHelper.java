/*
 * Drives an AutoCompleteTextView's dropdown from a fixed array of saved names plus one completed
 * mail address. attach builds the adapter from the suggestions for empty input and registers a
 * watcher. On each edit the watcher computes a fresh list with suggest, stores it on the adapter
 * and runs the adapter's filter. The filter's background step only hands back the stored list, and
 * its UI step copies that list into the adapter's rows.
 */
package com.netease.mpay.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/** The account dropdown under a URS name input: the saved names and the typed name completed to a mail address. */
public class DropdownHelper {
    static final String MAIL_DOMAIN = "@mail.example";

    /**
     * Fills input's dropdown with items (rows of layoutRes, text in textViewId when given) and
     * adds and returns the watcher that updates the suggestions while typing.
     */
    public static TextWatcher attach(Activity activity, final AutoCompleteTextView input, int layoutRes,
            Integer textViewId, final String[] items, AdapterView.OnItemClickListener listener) {
        final Suggestions adapter = new Suggestions(activity, layoutRes, textViewId == null ? 0 : textViewId, suggest(items, ""));
        input.setAdapter(adapter);
        if (listener != null) {
            input.setOnItemClickListener(listener);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list is stored before the filter runs, so performFiltering picks up this
                // edit's suggestions; input is passed as the listener that is told when the run
                // completes.
                adapter.suggestions = suggest(items, s.toString().trim());
                adapter.getFilter().filter(s, input);
            }
        };
        input.addTextChangedListener(watcher);
        return watcher;
    }

    static List<String> suggest(String[] items, String typed) {
        ArrayList<String> list = new ArrayList<String>();
        if (items != null) {
            for (String item : items) {
                // Prefix match on the trimmed text, so an empty typed string keeps every item.
                if (item.startsWith(typed)) {
                    list.add(item);
                }
            }
        }
        int at = typed.indexOf('@');
        String completed = typed.substring(0, at < 0 ? typed.length() : at) + MAIL_DOMAIN;
        if (!typed.isEmpty() && completed.startsWith(typed) && !completed.equals(typed) && !list.contains(completed)) {
            list.add(completed);
        }
        return list;
    }

    /** Shows the suggestions last made by the watcher. */
    static class Suggestions extends ArrayAdapter<String> {
        /**
         * Written by the watcher on the main thread and read by performFiltering on the filter's
         * worker thread.
         */
        volatile List<String> suggestions;

        Suggestions(Activity activity, int layoutRes, int textViewId, List<String> suggestions) {
            // The adapter gets a copy, so clear() in publishResults never empties the list held in
            // suggestions.
            super(activity, layoutRes, textViewId, new ArrayList<String>(suggestions));
            this.suggestions = suggestions;
        }

        private final Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults r = new FilterResults();
                // Read once into a local, so values and count describe the same list even if the
                // watcher swaps it in the meantime.
                List<String> list = suggestions;
                r.values = list;
                r.count = list.size();
                return r;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Turns off per-call notification so that clear and addAll lead to the single
                // notification below.
                setNotifyOnChange(false);
                clear();
                addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };

        @Override
        public Filter getFilter() {
            return filter;
        }
    }

    /** The dropdown shows in portrait only. */
    public static boolean isDropdownEnabled(Activity activity) {
        return !activity.getResources().getBoolean(R.bool.netease_mpay__config_landscape);
    }

    /** Clears the last filter run, so the suggestions are made again on the next typing. */
    public static void resetFilter(AutoCompleteTextView input) {
        if (input.getAdapter() instanceof Filterable) {
            ((Filterable) input.getAdapter()).getFilter().filter(null);
        }
    }

    public static void dismiss(AutoCompleteTextView input) {
        input.dismissDropDown();
    }
}
