// Stand-in for the unserved com.moxun tag-cloud library (fork with 3-argument onThemeColorChanged): the cloud's item source.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {
    Runnable onDataSetChanged;

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    /** 越大颜色越深 */
    public abstract int getPopularity(int position);

    /** alpha 为 0（最远）到 1（最近） */
    public abstract void onThemeColorChanged(View view, int themeColor, float alpha);

    /** 视图被移出云时调用，可回收复用 */
    public abstract void onViewDetached(View view);

    public final void notifyDataSetChanged() {
        if (onDataSetChanged != null) onDataSetChanged.run();
    }
}
