/*
 * Launches the call log screen: on first creation it adds a CallLogFragment to the content view if
 * the call log permission is held, otherwise it asks for it and adds the fragment once the request
 * is granted.
 */
package com.elvalio.itelmobiledialer;

import static android.Manifest.permission.READ_CALL_LOG;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.elvalio.itelmobiledialer.calllog.CallLogFragment;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment manager re-adds the fragment to a restored activity, so adding it again
        // here would stack a second list.
        if (savedInstanceState != null) {
            return;
        }
        if (checkSelfPermission(READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            showCallLog();
        } else {
            requestPermissions(new String[] {READ_CALL_LOG}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as from a cancelled request, or a denial leaves the screen empty;
        // requestCode is not checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showCallLog();
        }
    }

    void showCallLog() {
        getFragmentManager().beginTransaction().add(android.R.id.content, new CallLogFragment()).commit();
    }
}
