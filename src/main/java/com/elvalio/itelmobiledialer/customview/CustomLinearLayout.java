/*
 * Builds and draws an alphabetical side index for a contact cursor. buildIndex scans a sorted
 * cursor column and returns one entry per first letter, holding the uppercase letter and that
 * group's first and last row positions, with digits grouped under #. loadSideIndex turns such a
 * list into evenly weighted labels, thinning it when the view is short, and keeps it so
 * onSizeChanged can redraw it; buildIndex itself keeps nothing, so the caller must pass its result
 * on.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalio.mobiledialer.s_phone_1529816537513_54983.R;

import java.util.ArrayList;

public class CustomLinearLayout extends LinearLayout {

    private ArrayList<Object[]> indexList = new ArrayList<>();

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Expects rows sorted by the key column, since each change of first letter, compared ignoring
     * case, closes the previous group. Example with names Al, Bo, Bz, Cy: the entries become
     * {A,0,0}, {B,1,2} and {C,3,3}. An empty cursor yields an empty list.
     */
    public ArrayList<Object[]> buildIndex (Cursor contactCursor,String key) {

        String prev = "";
        int index = 0;
        Object [] objs;
        ArrayList<Object[]> indexList = new ArrayList<>();
        contactCursor.moveToFirst();

        int columnIndex = contactCursor.getColumnIndex(key);
        Log.d("column Index", "" + columnIndex);

        int counter = 0;
        String temp;
        if (contactCursor.moveToFirst()) {
            index = 0;

            while (true) {
                String name = contactCursor.getString(columnIndex);
                // Scanning stops at the first null or empty name, yet the last group still ends at
                // the cursor's final row.
                if(name==null ||  name.length()==0 ){
                    break;
                }

                temp = name.substring(0, 1);
                if (temp.charAt(0) >= '0' && temp.charAt(0) <= '9') {
                    if (!"#".equalsIgnoreCase(prev)) {
                        objs = new Object[3];
                        objs[0] = prev.toUpperCase();
                        // index holds the group's start row plus one, so index - 1 is the closing
                        // group's first row and counter - 1 its last.
                        objs[1] = index - 1;
                        objs[2] = counter - 1;
                        index = counter + 1;
                        indexList.add(objs);
                        prev = "#";
                    }

                } else if (!temp.equalsIgnoreCase(prev)) {
                    objs = new Object[3];
                    objs[0] = prev.toUpperCase();
                    objs[1] = index - 1;
                    objs[2] = counter - 1;
                    index = counter + 1;
                    indexList.add(objs);
                    prev = temp;
                }
                counter++;
                if (contactCursor.moveToNext() == false) {
                    break;
                }
            }
        }

        objs = new Object[3];
        objs[0] = prev.toUpperCase();
        objs[1] = index -1;
        objs[2] = contactCursor.getCount()-1;
        indexList.add(objs);

        // The first entry only closes the empty group before the first letter
        if(indexList.size()>0){
            indexList.remove(0);
        }

        return indexList;
    }


    /**
     * While the view has no height this returns before the list is stored, so a call made before
     * layout draws nothing.
     */
    public void loadSideIndex(ArrayList<Object[]> index) {

        Log.v("In method", "Load Side Index");

        int height = getHeight();
        Log.d("Side Index Height" , "" + height);

        if(height <=0){
            return;
        }
        indexList=index;
        this.removeAllViews();
        int count = index.size();
        Log.d("Index List Size", "" + count);
        int indexListSize = indexList.size();
        Log.d("Index List Size", "Index List Size : " + indexListSize);

        String tag = "";

        if (indexListSize > 0) {
            // Each label is budgeted 20 pixels. Example: height 300 gives 15 slots, and 40 letters
            // halve to 20 and then 10, so delta is 4 and labels come from entries 0, 4, ..., 36.
            int singleIndexItemHeight = 20;
            int maxIndexItems = (int) Math.floor(getHeight() / singleIndexItemHeight);
            int tmpIndexListSize = indexListSize;
            // Halve the number of shown letters until they fit the available height
            while (tmpIndexListSize > maxIndexItems) {
                tmpIndexListSize = tmpIndexListSize / 2;
            }
            if (tmpIndexListSize <= 0) {
                return;
            }
            // The division is on integers, so with 27 letters and 13 slots delta is 2 and fourteen
            // labels, entries 0 to 26, are drawn.
            double delta = indexListSize / tmpIndexListSize;
            for (double i=1; i<=indexListSize; i+=delta) {
                Object[] tmpIndexItem = index.get((int)i-1);
                tag = tmpIndexItem[0].toString();

                TextView tmpTV = new TextView(this.getContext());
                tmpTV.setText(tag);
                tmpTV.setGravity(Gravity.CENTER);
                tmpTV.setTextSize(12);
                tmpTV.setTextColor(getResources().getColor(R.color.sidebar_text_color));
                // Weight 1 gives every label an equal share of the layout's length.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1 );
                tmpTV.setLayoutParams(params);
                this.addView(tmpTV);

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Redraws the stored list at the new size; after layout getHeight is positive here, so
        // labels appear.
        loadSideIndex(indexList);
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
