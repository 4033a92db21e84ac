/*
 * Loads a paged list of users from "user/info" into a pull-to-refresh RecyclerView, reading
 * whichever list field of the response matches the "type" argument. The load-status listener sets
 * the shared page counter and calls loadDataFromServer. Its callback then replaces or appends
 * adapter items through setListData and reports a LoadStatus back to the view. The page counter is
 * stepped back when a later page fails or adds nothing. When the host is ChooseAllFriendActivity,
 * selection changes go to it, and users in its intentChooseList are pre-marked in the adapter's
 * chooseList.
 */
package com.pelvonor.chat.modules.dynamic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.customview.BaseFragment
import com.pelvonor.chat.databinding.FragmentChooseBinding
import com.pelvonor.chat.model.User
import com.pelvonor.chat.modules.dynamic.adapter.ChooseFriendAdapter
import com.pelvonor.chat.refactor.model.BaseResponseMode
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.widget.recyclerview2.LoadStatus

class ChooseFragment : BaseFragment() {
    private var adapter: ChooseFriendAdapter? = null
    private lateinit var binding: FragmentChooseBinding;

    private var type: String = "fav_list"

    private var page: Int = 1

    /**
     * Once set, later onCreateView calls return the same binding, so the list and its loaded items
     * are kept when the view is recreated.
     */
    private var isCreateView: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!isCreateView) {
            binding = FragmentChooseBinding.inflate(inflater, container, false)
            initView()
        }
        isCreateView = true
        return binding.root
    }

    private fun initView() {
        // The "type" argument is required: if it is missing, the !! throws before any view setup.
        type = requireArguments().getString("type")!!
        val showChoose = requireArguments().getBoolean("showChoose",false)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@ChooseFragment.context)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            setHasFixedSize(true)
            setEnableLoadMore(true)
            setEnablePullToRefresh(true)
            // Refresh restarts at page 1, and load-more requests the next page; for example, after
            // pages 1 and 2 a load-more sends page 3.
            setOnLoadStatusChangedListener {
                if (it == LoadStatus.STATUS_REFRESHING) {
                    page = 1
                    loadDataFromServer(page)
                }
                if (it == LoadStatus.STATUS_LOADING_MORE) {
                    page++
                    loadDataFromServer(page)
                }
            }
            // Selection callbacks reach the host only when it is ChooseAllFriendActivity; under
            // any other host they are dropped.
            this@ChooseFragment.adapter = ChooseFriendAdapter(showChoose) { data, isNotChoose ->
                if (activity is ChooseAllFriendActivity) {
                    val mActivity = activity as ChooseAllFriendActivity
                    mActivity.updateChooseList(data, isNotChoose)
                }
            }
        }
        binding.recyclerView.adapter = adapter
        // The loading popup covers only the first load and is hidden at the start of every
        // response callback.
        PopLoading.setText(getString(R.string.pop_loading)).isColours(true).show(activity)
        loadDataFromServer(page)
    }

    private fun loadDataFromServer(page: Int) {
        post(this, "user/info").addParam("infos", Apis.getApiUserInfo(type))
            .addParam("page", page).start(Model::class.java) {
                PopLoading.hide()
                // The item count before this response lets the check below tell whether the page
                // added anything.
                val oldCount = adapter?.mItems?.size ?: 0
                var status = LoadStatus.STATUS_NORMAL
                when (type) {
                    "invite_user" -> {
                        // Each typed branch works the same way: a page with fewer than 20 users
                        // marks the end of the list. A status other than "ok", or a null list,
                        // adds nothing and leaves the status NORMAL.
                        val data = it.parsedData.invite_user
                        if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                            if (it.parsedData.status == "ok") {
                                if (data != null) {
                                    setListData(data!!)
                                    if (data!!.size < 20) {
                                        status = LoadStatus.STATUS_NO_MORE_DATA
                                    }
                                }
                            }
                        } else {
                            status = LoadStatus.STATUS_LOAD_FAILED
                        }

                    }

                    "fav_list" -> {
                        val data = it.parsedData.fav_list
                        if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                            if (it.parsedData.status == "ok") {
                                if (data != null) {
                                    setListData(data!!)
                                    if (data!!.size < 20) {
                                        status = LoadStatus.STATUS_NO_MORE_DATA
                                    }
                                }
                            }
                        } else {
                            status = LoadStatus.STATUS_LOAD_FAILED
                        }

                    }

                    "friend_list" -> {
                        val data = it.parsedData.friend_list
                        if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                            if (it.parsedData.status == "ok") {
                                if (data != null) {
                                    setListData(data!!)
                                    if (data!!.size < 20) {
                                        status = LoadStatus.STATUS_NO_MORE_DATA
                                    }
                                }
                            }
                        } else {
                            status = LoadStatus.STATUS_LOAD_FAILED
                        }
                    }

                    "follow_list" -> {
                        val data = it.parsedData.follow_list
                        if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                            if (it.parsedData.status == "ok") {
                                if (data != null) {
                                    setListData(data!!)
                                    if (data!!.size < 20) {
                                        status = LoadStatus.STATUS_NO_MORE_DATA
                                    }
                                }
                            }
                        } else {
                            status = LoadStatus.STATUS_LOAD_FAILED
                        }

                    }

                    else -> {
                        // A type with no matching list field never loads items; only request
                        // errors are reported.
                        if (it.requestErrorCode != ErrorCode.NO_ERROR) {
                            status = LoadStatus.STATUS_LOAD_FAILED
                        }
                    }
                }

                // If a later page came back NORMAL yet added no items, the counter steps back so
                // the next load-more asks for the same page. For example, page 3 with status not
                // "ok" leaves the count unchanged, and page returns to 2.
                if (status == LoadStatus.STATUS_NORMAL && this@ChooseFragment.page > 1 && (adapter?.mItems?.size ?: 0) == oldCount) this@ChooseFragment.page--
                setLoadStatus(status)
            }
    }

    private fun setListData(data: ArrayList<User>) {
        // Selection marks are added before the items, so rows are bound with their checked state
        // already set.
        setCheckData(data)
        if (adapter != null) {
            // This reads the page field, not the request's parameter; page 1 replaces the whole
            // list, and any other page appends with a range insert.
            if (page == 1) {
                adapter!!.mItems.clear()
                adapter!!.mItems.addAll(data)
                adapter!!.notifyDataSetChanged()
            } else {
                val oldSize = adapter!!.mItems.size
                adapter!!.mItems.addAll(data)
                adapter!!.notifyItemRangeInserted(oldSize, data.size)
            }
        }
    }

    private fun setLoadStatus(status: LoadStatus) {
        // A failed later page steps back by one, so retrying re-requests it. For example, page 2
        // fails, page becomes 1, and the next load-more sends 2 again.
        if (status == LoadStatus.STATUS_LOAD_FAILED) if (page > 1) page--
        binding.recyclerView.setLoadStatus(status)
    }

    /**
     * All four lists are nullable, and only the one named by type is read.
     */
    data class Model(
        val fav_list: ArrayList<User>?, val follow_list: ArrayList<User>?,
        val friend_list: ArrayList<User>?, val invite_user: ArrayList<User>?
    ) : BaseResponseMode()

    /**
     * 将请求到的数据中已选中的用户加入adapter的选中列表
     */
    private fun setCheckData(loadData: List<User>) {
        /**
         * Nothing is marked when the host is not ChooseAllFriendActivity or its intentChooseList
         * is null or empty. Matching uses User equality, and the chooseList check keeps the same
         * user from being added twice.
         */
        if (activity is ChooseAllFriendActivity) {
            val mActivity = activity as ChooseAllFriendActivity
            val intentList = mActivity.intentChooseList
            if (intentList != null && intentList.size > 0) {
                for (i in loadData.indices) {
                    if(intentList.contains(loadData[i]) && adapter?.chooseList?.contains(loadData[i]) != true){
                        adapter?.chooseList?.add(loadData[i])
                    }

                }
            }
        }
    }

    /**
     * 供Activity调用，重新标记选中数据并刷新adapter
     */
    fun updateAdapter() {
        // The choose list is cleared first, so the marks are rebuilt only from the activity's
        // current intentChooseList across every loaded item; with no items, nothing happens.
        if (adapter != null && adapter!!.mItems.size > 0) {
            adapter!!.chooseList.clear()
            setCheckData(adapter!!.mItems)
            adapter!!.notifyDataSetChanged()
        }
    }

    fun getChooseList(): ArrayList<User> {
        // Before the adapter exists, this returns a new empty list.
        return adapter?.chooseList ?: arrayListOf()
    }
}
