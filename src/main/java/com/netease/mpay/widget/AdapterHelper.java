/*
 * Adapts a list of items to rows inflated from one layout resource, and leaves all filling of a
 * row to a binder the caller supplies. ItemAdapter holds the list, reports its size and binds each
 * row on request. UserDropdownAdapter only adds that it installs itself as the adapter of the
 * given list or grid while it is being built.
 */
package com.netease.mpay.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class AdapterHelper {

    /** Rows of layoutRes, each filled by the binder. */
    public static class ItemAdapter<T> extends BaseAdapter {
        public interface ViewBinder<T> {
            void bindItem(View itemView, T item, int position);
        }

        private final LayoutInflater inflater;
        private final ArrayList<T> items;
        private final int layoutRes;
        private final ViewBinder<T> binder;

        public ItemAdapter(Activity activity, ArrayList<T> items, int layoutRes, ViewBinder<T> binder) {
            this.inflater = LayoutInflater.from(activity);
            this.items = items;
            this.layoutRes = layoutRes;
            this.binder = binder;
        }

        @Override
        public int getCount() {
            // A null list is shown as no rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public T getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an id names a row slot rather than a particular item.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row comes back with its old contents, so the binder must set every field
            // it uses or stale values show through.
            View v = convertView != null ? convertView : inflater.inflate(layoutRes, parent, false);
            binder.bindItem(v, getItem(position), position);
            return v;
        }
    }

    /** An ItemAdapter that installs itself in the list or grid it is built for. */
    public static class UserDropdownAdapter<T> extends ItemAdapter<T> {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public UserDropdownAdapter(Activity activity, AdapterView view, ArrayList<T> items, int layoutRes, ViewBinder<T> binder) {
            super(activity, items, layoutRes, binder);
            view.setAdapter(this);
        }
    }
}
