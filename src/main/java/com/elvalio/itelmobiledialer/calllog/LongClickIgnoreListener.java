/*
 * Returns false on every long click, leaving the press unconsumed; the adapter argument is
 * ignored.
 */
package com.elvalio.itelmobiledialer.calllog;

import android.view.View;

class LongClickIgnoreListener implements View.OnLongClickListener {


    LongClickIgnoreListener(CallLogFragment.CallLogAdapter adapter) {

    }

    @Override
    public boolean onLongClick(View view) {

        return false;
    }
}
