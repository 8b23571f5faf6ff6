/*
 * Keeps a fragment's collection of selected row ids in step with each row's check box, and clears
 * the select-all box whenever a selected row is unchecked.
 */
package com.elvalio.itelmobiledialer.calllog;

import android.view.View;
import android.widget.CompoundButton;

class SelectionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CallLogFragment.CallLogAdapter adapter;

    SelectionCheckListener(CallLogFragment.CallLogAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Assumes the check box sits two levels below the row's root view, whose tag is that row's
        // ViewHolder.
        View rootView = (View) buttonView.getParent().getParent();
        CallLogFragment.ViewHolder row = (CallLogFragment.ViewHolder) rootView.getTag();
        if (adapter.fragment.selectedIds.contains(row.id) && !isChecked) {
            adapter.fragment.selectedIds.remove(Long.valueOf(row.id));
            if (adapter.fragment.selectAllCheckBox.isChecked()) {
                adapter.fragment.selectAllCheckBox.setChecked(false);
            }
            return;
        }

        // Calls whose state already matches the collection change nothing, so each id is added at
        // most once.
        if (!adapter.fragment.selectedIds.contains(row.id) && isChecked) {
            adapter.fragment.selectedIds.add(Long.valueOf(row.id));
            return;
        }
    }
}
