/*
 * Fragment base that mirrors the user-visible hint into isVisible, forwards changes to the
 * overridable onVisible/onInvisible hooks, and runs innerLazyLoad at most once per instance
 * through lazyLoad.
 */
package com.pelvonor.chat.customview;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelvonor.common.log.Log;

public class BaseFragment extends Fragment {
    protected boolean isVisible;
    private boolean isLazyLoaded;
    protected View rootView;

    /**
     * Searches rootView, so a subclass must assign rootView before calling this.
     */
    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public BaseFragment() {
        super();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reads the hint back after super stores it, so isVisible always matches
        // getUserVisibleHint.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("currentActivity", this.getClass().getName());
    }

    public void lazyLoad() {
        if (!isLazyLoaded) {
            // The flag is set before innerLazyLoad runs, so later calls do nothing, even from
            // inside innerLazyLoad.
            isLazyLoaded = true;
            innerLazyLoad();
        }
    }

    protected void innerLazyLoad() {
    }
}
