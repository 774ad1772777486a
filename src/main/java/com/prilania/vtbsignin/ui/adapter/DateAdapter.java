package com.prilania.vtbsignin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prilania.commonlibrary.base.BaseRecylerAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Shows the days to choose from, each marked while it is in the chosen set. */
public class DateAdapter extends BaseRecylerAdapter<String> {
    /**
     * Items are matched by their text, not by position.
     */
    private Set<String> set = new HashSet<>();

    public DateAdapter(Context context, List<String> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    protected void convert(View itemView, String item) {
        ((TextView) itemView).setText(item);
        // Set on every bind, because reused views keep their old mark.
        itemView.setSelected(set.contains(item));
    }

    /** Works on a copy, so that a popup closed without confirming leaves the caller's set as it was. */
    public void setSet(Set<String> set) {
        this.set = set == null ? new HashSet<>() : new HashSet<>(set);
    }

    public void upSet(String item, int position) {
        // Toggles the item: a second tap removes it again.
        if (!set.remove(item)) set.add(item);
        notifyItemChanged(position);
    }

    public void clearSet() {
        set.clear();
        // Redraws the whole list, since any mark may have changed.
        notifyDataSetChanged();
    }

    public Set<String> getSet() {
        // Returns the live set, so the caller's changes show on the next bind.
        return set;
    }
}
