/*
 * Fragment that shows one list of tasks through TaskAdapter, with an optional banner text above
 * it. The text and the list live in the fragment's arguments under "item_top_text" and "item", so
 * both a first view build (setData) and a later update read from or write to the same bundle. The
 * view is inflated once and reused across onCreateView calls. Reward claims in the adapter are
 * passed up through this fragment's own update listener.
 */
package com.pelvonor.chat.modules.task;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.BaseFragment;

import java.util.ArrayList;

public class TaskChildFragment extends BaseFragment {

    /**
     * Kept from onAttach and handed to the adapter, which uses it to start screens.
     */
    private Activity activity;
    /**
     * Inflated once and reused so the list and its data survive the view being requested again.
     */
    private View rootView;
    private View item_top;
    private TextView item_top_text;
    private TaskAdapter adapter;
    /**
     * Becomes true at the end of initView; setData does nothing before that, since the views and
     * adapter are not yet built.
     */
    private boolean isPrepared = false;
    /**
     * Copied into the adapter only in initView, so it must be set before the first onCreateView to
     * have effect.
     */
    private boolean isYellowTheme = false;
    private OnUpdateListener onUpdateListener;

    public void setYellowTheme(boolean yellowTheme) {
        isYellowTheme = yellowTheme;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task_child, null);
            initView();
        }

        // A reused root view may still be attached to the container it was added to before, and a
        // view cannot have two parents, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        return rootView;
    }

    protected void initView() {
        item_top = rootView.findViewById(R.id.item_top);
        item_top_text = rootView.findViewById(R.id.item_top_text);

        RecyclerView recyclerView = rootView.findViewById(R.id.rv_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TaskAdapter(activity);
        adapter.setYellowTheme(isYellowTheme);
        // Forwards the adapter's claim success to whatever listener the host set on this fragment.
        adapter.setOnUpdateListener(() -> {
            if (onUpdateListener != null) {
                onUpdateListener.onUpdate();
            }
        });
        recyclerView.setAdapter(adapter);

        isPrepared = true;
        setData();
    }

    /**
     * Fills the banner and list from the arguments bundle; with no bundle the view keeps its empty
     * state.
     */
    private void setData() {
        if (!isPrepared)
            return;

        Bundle bundle = getArguments();
        if (bundle != null) {
            String top_text = bundle.getString("item_top_text");
            if (!TextUtils.isEmpty(top_text)) {
                item_top.setVisibility(View.VISIBLE);
                item_top_text.setText(top_text);
            } else {
                item_top.setVisibility(View.GONE);
            }

            // The list stored under "item" is the one written by update or by whoever created the
            // fragment.
            ArrayList<Task.ItemBean> list = (ArrayList<Task.ItemBean>) bundle.getSerializable("item");
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Saves the banner text and list into the arguments first, so a later view rebuild through
     * setData shows the same data, then refreshes the live views; it uses item_top and adapter
     * directly, so initView must already have run.
     */
    public void update(String top_text, ArrayList<Task.ItemBean> data) {
        try {
            Bundle bundle = getArguments();
            // A fragment created without arguments gets a fresh bundle here so the data still has
            // somewhere to live.
            if (bundle == null) {
                bundle = new Bundle();
                setArguments(bundle);
            }
            bundle.putString("item_top_text", top_text);
            bundle.putSerializable("item", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(top_text)) {
            item_top.setVisibility(View.VISIBLE);
            item_top_text.setText(top_text);
        } else {
            item_top.setVisibility(View.GONE);
        }
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public interface OnUpdateListener {
        public void onUpdate();
    }

}
