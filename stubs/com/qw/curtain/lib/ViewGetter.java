// Stand-in for the unserved com.qw.curtain guide library: finds the laid-out row of a RecyclerView.
package com.qw.curtain.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewGetter {
    /** 该行不在屏幕上时返回 null */
    public static View getFromRecyclerView(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        return lm == null ? null : lm.findViewByPosition(position);
    }
}
