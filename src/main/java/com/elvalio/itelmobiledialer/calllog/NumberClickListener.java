/*
 * Click handler for a call-log row that passes a number to CallLogFragment.onNumberSelected,
 * together with the adapter's fragment.
 */
package com.elvalio.itelmobiledialer.calllog;

import android.view.View;

class NumberClickListener implements View.OnClickListener {
    final CallLogFragment.CallLogAdapter adapter;
    final CallLogFragment.ViewHolder row;
    final String number;

    NumberClickListener(CallLogFragment.CallLogAdapter adapter, String number, CallLogFragment.ViewHolder row) {

        this.adapter = adapter;
        this.number = number ;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        // The match ignores case, so Unknown and UNKNOWN also take the fallback branch to the
        // row's displayed text.
        if(!number.equalsIgnoreCase("unknown")) {
            CallLogFragment.onNumberSelected(adapter.fragment, number);
        }
        else {
            // No stored number: fall back to the text shown in the row
            CallLogFragment.onNumberSelected(adapter.fragment, row.numberView.getText().toString());
        }
    }
}
