/*
 * Lists each call log entry's number with a checkbox, keeping the ids of checked rows in
 * selectedIds, which bindView reads so that reused rows show the right state. The cursor comes
 * from a CursorLoader over the call log, newest first by its default sort order, and is swapped
 * into CallLogAdapter when loading finishes or resets. The select-all box rebuilds selectedIds
 * from the adapter's current rows, and onNumberSelected opens the dialer with a number filled in.
 */
package com.elvalio.itelmobiledialer.calllog;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvalio.mobiledialer.s_phone_1529816537513_54983.R;

import java.util.ArrayList;
import java.util.List;

public class CallLogFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Ids are kept in the order they were checked; selectAll refills the list in adapter row
     * order.
     */
    final List<Long> selectedIds = new ArrayList<>();
    CheckBox selectAllCheckBox;
    CallLogAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.call_log, container, false);
        // The adapter starts without a cursor, so the list stays empty until onLoadFinished.
        adapter = new CallLogAdapter(this);
        ((ListView) view.findViewById(R.id.call_list)).setAdapter(adapter);
        selectAllCheckBox = view.findViewById(R.id.select_all);
        // Taps only: the setChecked(false) of SelectionCheckListener clears no row
        selectAllCheckBox.setOnClickListener(v -> selectAll(selectAllCheckBox.isChecked()));
        // view.post defers the runnable to the main thread, so it runs after onCreateView has
        // returned.
        view.post(new CallLogLoader(this));
        return view;
    }

    /**
     * With checked false the loop never runs and the list ends empty; with true and rows of ids 3,
     * 2 and 1 it becomes [3, 2, 1]. notifyDataSetChanged rebinds the rows so their boxes follow
     * the list.
     */
    void selectAll(boolean checked) {
        selectedIds.clear();
        for (int i = 0; checked && i < adapter.getCount(); i++) {
            selectedIds.add(adapter.getItemId(i));
        }
        adapter.notifyDataSetChanged();
    }

    static void onNumberSelected(CallLogFragment fragment, String number) {
        // Uri.fromParts makes "5550003" into tel:5550003; ACTION_DIAL only fills in the dialer and
        // places no call.
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only _id and number are fetched, in that order, and bindView reads them by index 0 and
        // 1, so the projection and those indexes must change together.
        return new CursorLoader(getActivity(), Calls.CONTENT_URI, new String[] {Calls._ID, Calls.NUMBER},
                null, null, Calls.DEFAULT_SORT_ORDER);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor does not close the old cursor; the loader owns and closes its cursors.
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }

    static class CallLogAdapter extends CursorAdapter {
        final CallLogFragment fragment;

        CallLogAdapter(CallLogFragment fragment) {
            // A null cursor and flags of 0 register no content observer, so changes reach the list
            // only through the loader.
            super(fragment.getActivity(), null, 0);
            this.fragment = fragment;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.call_log_row, parent, false);
            ViewHolder row = new ViewHolder();
            row.numberView = view.findViewById(R.id.number);
            view.setTag(row);
            ((CheckBox) view.findViewById(R.id.select)).setOnCheckedChangeListener(new SelectionCheckListener(this));
            return view;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            ViewHolder row = (ViewHolder) view.getTag();
            // The id is kept on the holder so that anything given the holder can read the id of
            // the call now bound.
            row.id = cursor.getLong(0);
            String number = cursor.getString(1);
            row.numberView.setText(number);
            // Listeners are replaced on each bind, since a reused view may now show another call.
            row.numberView.setOnClickListener(new NumberClickListener(this, number, row));
            row.numberView.setOnLongClickListener(new LongClickIgnoreListener(this));
            ((CheckBox) view.findViewById(R.id.select)).setChecked(fragment.selectedIds.contains(row.id));
        }
    }

    /**
     * Per-row cache set as the view's tag: it spares a findViewById for the number on each bind
     * and holds the id of the bound call.
     */
    static class ViewHolder {
        long id;
        TextView numberView;
    }
}
