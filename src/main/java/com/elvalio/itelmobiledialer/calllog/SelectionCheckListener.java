package com.elvalio.itelmobiledialer.calllog;

import android.view.View;
import android.widget.CompoundButton;

class SelectionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CallLogFragment.CallLogAdapter holder;

    SelectionCheckListener(CallLogFragment.CallLogAdapter holder) {

        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton _v, boolean isChecked) {

        // Assumes the checkbox sits exactly two levels below the row root whose tag holds the
        // ViewHolder.
        View rootView = (View) _v.getParent().getParent();
        CallLogFragment.ViewHolder row = (CallLogFragment.ViewHolder) rootView.getTag();
        // Acts only on real state changes, so rebinding a row with its current state adds or
        // removes nothing.
        if (holder.fragment.selectedIds.contains(row.id) && !isChecked) {
            holder.fragment.selectedIds.remove(Long.valueOf(row.id));
            // Unchecking any row clears select-all; checking rows never sets it again.
            if (holder.fragment.selectAllCheckBox.isChecked()) {
                holder.fragment.selectAllCheckBox.setChecked(false);
            }
            return;
        }

        if (!holder.fragment.selectedIds.contains(row.id) && isChecked) {
            holder.fragment.selectedIds.add(Long.valueOf(row.id));
            return;
        }
    }
}
