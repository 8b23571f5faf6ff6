/*
 * Robolectric tests that run MainActivity against the in-memory call log provider and drive the
 * list by clicks, checking permission handling, row order, dialing and selection. launch fills the
 * provider with three calls and starts the activity, and loaded polls the main looper until the
 * list has rows. number and box reach a row's views by position. Every test begins with launch,
 * which sets the shared fields activity and list.
 */
package com.elvalio.itelmobiledialer.calllog;

import static android.Manifest.permission.READ_CALL_LOG;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.MainActivity;
import com.elvalio.mobiledialer.s_phone_1529816537513_54983.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.CallLogProvider;

@RunWith(RobolectricTestRunner.class)
public class CallLogFragmentTest {
    MainActivity activity;
    ListView list;

    /** Starts the app with three calls, ids 1 to 3, the oldest first. */
    CallLogFragment launch(boolean granted) throws InterruptedException {
        // Registering under CallLog.AUTHORITY makes Calls.CONTENT_URI resolve to the in-memory
        // provider.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        for (int i = 1; i <= 3; i++) {
            ContentValues call = new ContentValues();
            // Call 2 gets a non-digit number, and dates 1 to 3 make call 3 the newest.
            call.put(Calls.NUMBER, i == 2 ? "Unknown" : "555000" + i);
            call.put(Calls.DATE, i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Calls.CONTENT_URI, call);
        }
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CALL_LOG);
        }
        // setupActivity runs create, start and resume, so onCreate's permission check happens
        // here.
        activity = Robolectric.setupActivity(MainActivity.class);
        return loaded();
    }

    CallLogFragment loaded() throws InterruptedException {
        // Up to 100 tries of 10 ms, about one second in all, so the loader's background load has
        // time to finish. If the list never fills, the loop just ends and the caller gets whatever
        // fragment exists, possibly null.
        for (int i = 0; i < 100 && (list == null || list.getChildCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            list = activity.findViewById(R.id.call_list);
        }
        // Null when no fragment was added, as when the permission is missing.
        return (CallLogFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    TextView number(int row) {
        return list.getChildAt(row).findViewById(R.id.number);
    }

    CheckBox box(int row) {
        // Idling first lets pending rebinds, such as those after notifyDataSetChanged, reach the
        // views before a box is read.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(row).findViewById(R.id.select);
    }

    @Test
    public void start() throws Exception {
        launch(true);
        String shown = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            shown += number(i).getText() + " ";
        }
        System.out.println("Call log: " + shown);
        // Newest first: call 3, then call 2, then call 1, and each number is followed by a space
        // from the loop.
        assertEquals("5550003 Unknown 5550001 ", shown);
    }

    @Test
    public void asksForThePermissionFirst() throws Exception {
        assertNull(launch(false));
        assertEquals(READ_CALL_LOG, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // permissions is null; onRequestPermissionsResult reads only grantResults.
        activity.onRequestPermissionsResult(0, null, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(loaded());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CALL_LOG);
        activity.onRequestPermissionsResult(0, null, new int[] {PackageManager.PERMISSION_GRANTED});
        loaded();
        assertEquals(3, list.getCount());
    }

    @Test
    public void tapDialsAndLongPressIsIgnored() throws Exception {
        launch(true);
        number(0).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550003", dial.getDataString());
        // The row's text is changed before the tap, so the expected tel:5550002 shows that the
        // dialed number comes from the view's text, not from the stored Unknown.
        number(1).setText("5550002");
        number(1).performClick();
        assertEquals("tel:5550002", shadowOf(activity).getNextStartedActivity().getDataString());
        // performLongClick returns whether a listener consumed the press; false means it is not
        // handled.
        assertFalse(number(0).performLongClick());
    }

    @Test
    public void rowsAndSelectAll() throws Exception {
        CallLogFragment fragment = launch(true);
        // Rows 0 and 1 hold ids 3 and 2, so the list keeps them in click order.
        box(0).performClick();
        box(1).performClick();
        assertEquals(List.of(3L, 2L), fragment.selectedIds);
        fragment.selectAllCheckBox.performClick();
        assertTrue(box(2).isChecked());
        // Unchecking row 0 after select-all removes id 3 and should clear the select-all box
        // without clearing the other rows.
        box(0).performClick();
        assertFalse(fragment.selectAllCheckBox.isChecked());
        assertEquals(List.of(2L, 1L), fragment.selectedIds);
        fragment.selectAllCheckBox.performClick();
        assertEquals(List.of(3L, 2L, 1L), fragment.selectedIds);
        // A second tap unchecks the box, so selectAll(false) empties the list.
        fragment.selectAllCheckBox.performClick();
        assertTrue(fragment.selectedIds.isEmpty());
        assertFalse(box(1).isChecked());
    }
}
