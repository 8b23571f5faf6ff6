/*
 * Tests a side index view: buildIndex should turn a cursor's name column into groups of label,
 * first row and last row, and loadSideIndex should fill the view with label views, fewer of them
 * when the view is short.
 */
package com.elvalio.itelmobiledialer.customview;

import static org.junit.Assert.*;

import android.database.MatrixCursor;
import android.widget.TextView;

import com.elvalio.mobiledialer.s_phone_1529816537513_54983.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomLinearLayoutTest {
    CustomLinearLayout sideIndex = new CustomLinearLayout(RuntimeEnvironment.getApplication(), null);

    /**
     * Joins each group's Arrays.toString, for example [#, 0, 1] for rows 0 to 1 that start with a
     * digit.
     */
    String groups(String... names) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"name"});
        for (String name : names) {
            cursor.addRow(new Object[] {name});
        }
        String groups = "";
        for (Object[] group : sideIndex.buildIndex(cursor, "name")) {
            groups += Arrays.toString(group);
        }
        return groups;
    }

    @Test
    public void buildIndexGroupsRowsByFirstLetter() {
        // Names starting with a digit share the # group, and letters group regardless of case, so
        // Anna and alex form A for rows 2 to 3.
        assertEquals("[#, 0, 1][A, 2, 3][B, 4, 4]", groups("7eleven", "9 to 5", "Anna", "alex", "Bob"));
        // A leading + gets its own group, ahead of #.
        assertEquals("[+, 0, 0][#, 1, 2][A, 3, 3]", groups("+44 20 7946", "0161 496", "7eleven", "alex"));
        assertEquals("", groups("", "Anna"));
    }

    @Test
    public void loadSideIndexHalvesLettersToFitTheHeight() {
        ArrayList<Object[]> index = new ArrayList<>();
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            index.add(new Object[] {String.valueOf(letter), 0, 0});
        }
        sideIndex.loadSideIndex(index);
        // Before layout the height is zero, so no labels are added.
        assertEquals(0, sideIndex.getChildCount());
        sideIndex.layout(0, 0, 20, 300);
        sideIndex.loadSideIndex(index);
        // At a height of 300 the 26 letters are halved to 13, every other letter, so child 1 is C.
        assertEquals(13, sideIndex.getChildCount());
        TextView second = (TextView) sideIndex.getChildAt(1);
        assertEquals("C", second.getText().toString());
        assertEquals(sideIndex.getContext().getColor(R.color.sidebar_text_color), second.getCurrentTextColor());
        // The view is laid out again at 100 with no new loadSideIndex call and should drop to 4
        // children, so it must re-fit on layout.
        sideIndex.layout(0, 0, 20, 100);
        assertEquals(4, sideIndex.getChildCount());
    }
}
