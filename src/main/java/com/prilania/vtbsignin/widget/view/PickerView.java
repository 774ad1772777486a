/*
 * A vertical LinearLayout that setData fills with one item_date TextView per string. Selection is
 * only the selected state of the matching child view. A tap selects that row, then reports its
 * text to the listener if one is set.
 */
package com.prilania.vtbsignin.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilania.vtbsignin.R;

import java.util.List;

/** Shows a column of items, one of them marked as selected; touching an item selects it. */
public class PickerView extends LinearLayout {
    private List<String> data;
    /**
     * Index into data that getSelectedText reads. It must lie within data's range when that method
     * is called.
     */
    private int selected;
    private onSelectListener listener;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<String> data, int selected) {
        this.data = data;
        // Clearing first lets setData be called again without old rows piling up.
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_date, this, false);
            item.setText(data.get(i));
            // Copy of i that the anonymous listener can capture, since a lambda or inner class
            // captures only effectively final locals.
            int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (listener != null) listener.onSelect(getSelectedText());
                }
            });
            addView(item);
        }
        // selected must be 0 to size-1. Any other index marks no row but is still stored, and
        // getSelectedText then throws IndexOutOfBoundsException.
        select(selected);
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public String getSelectedText() {
        return data.get(selected);
    }
}
