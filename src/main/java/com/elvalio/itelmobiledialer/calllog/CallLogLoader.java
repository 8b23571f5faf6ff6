package com.elvalio.itelmobiledialer.calllog;

/**
 * Holds the fragment so run() can be posted and executed later; nothing happens until run() is
 * called.
 */
class CallLogLoader implements Runnable {
    final CallLogFragment fragment;

    CallLogLoader(CallLogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {

        // The fragment serves both as the loader owner and as the loader callbacks
        fragment.getLoaderManager().initLoader(0, null, fragment);
    }
}
