/*
 * Base fragment for a paged list that turns the list widget's refresh and load-more events into
 * page numbers passed to loadDataFromServer. Subclasses fetch the data and then report back
 * through setListData and setLoadStatus. Attaching an adapter resets to page 1 and starts the
 * first load. initView must run before any setter, because fragmentRecyclerView is lateinit.
 */
package com.pelvonor.chat.refactor.base

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.databinding.FragmentRecyclerviewBinding
import com.pelvonor.chat.refactor.intface.OnCreateViewHolder
import com.pelvonor.chat.refactor.widget.recyclerview2.LoadStatus
import com.pelvonor.chat.refactor.widget.recyclerview2.RecyclerView2

import java.util.ArrayList

abstract class RecyclerViewFragment<T> : BaseFragment() {

    /**
     * Current page: refresh resets it to 1, load-more adds one, and a failed load-more undoes that
     * step.
     */
    var page: Int = 1

    var adapter: BaseRecyclerViewAdapter<T>? = null
    lateinit var fragmentRecyclerView: RecyclerView2

    override fun getLayoutId(): Int{
        return R.layout.fragment_recyclerview
    }

    open fun initRecyclerView() {
        // Needs layout to be non-null, or the !! throws.
        fragmentRecyclerView = FragmentRecyclerviewBinding.bind(layout!!).fragmentRecyclerView
    }

    override fun initView() {
        initRecyclerView()
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        fragmentRecyclerView.layoutManager = manager
        fragmentRecyclerView.setEnableLoadMore(true)
        fragmentRecyclerView.setEnablePullToRefresh(true)
        fragmentRecyclerView.setOnLoadStatusChangedListener {
            if (it == LoadStatus.STATUS_REFRESHING) {
                page = 1
                loadDataFromServer(page)
            }
            if (it == LoadStatus.STATUS_LOADING_MORE) {
                // For example, if page 2 was the last one shown, this requests page 3.
                page += 1
                loadDataFromServer(page)
            }
        }
    }

    abstract fun loadDataFromServer(page: Int)

    fun setEnableLoadMore(enable: Boolean) {
        fragmentRecyclerView.setEnableLoadMore(enable)
    }

    fun setEnablePullToRefresh(enable: Boolean) {
        fragmentRecyclerView.setEnablePullToRefresh(enable)
    }

    fun setViewHolder(createViewHolder: OnCreateViewHolder<T>) {
        val adapter = DefaultRecyclerViewAdapter(createViewHolder)
        this.adapter = adapter
        fragmentRecyclerView.setAdapter(adapter)
        page = 1
        loadDataFromServer(page)
    }

    fun setRecyclerAdapter(adapter: BaseRecyclerViewAdapter<T>) {
        this.adapter = adapter
        fragmentRecyclerView.setAdapter(adapter)
        page = 1
        loadDataFromServer(page)
    }

    fun setListData(data: ArrayList<T>) {
        adapter?.apply {
            // Page 1 replaces the list. Any later page is appended.
            if (page == 1)
                setData(data)
            else
                addData(data)
        }
    }

    fun setLoadStatus(status: LoadStatus) {
        // With no adapter attached, the whole block is skipped, so the status never reaches the
        // widget.
        adapter?.apply {
            if (status == LoadStatus.STATUS_LOAD_FAILED) {
                // If loading page 3 fails, page drops back to 2, so the next load-more asks for
                // page 3 again. Page never goes below 1.
                if (page > 1)
                    page--
            }
            fragmentRecyclerView.setLoadStatus(status)
        }
    }

}
