/*
 * Runs a search screen whose container holds either the history fragment or one result fragment at
 * a time. Typed text drives the button: any text makes it a search action, and empty text makes it
 * cancel and brings history back. A search trims the text, saves it to history, hides history and
 * swaps in a fresh result fragment tagged "SearchResultFragment". The history fragment's callbacks
 * either fill the box with a chosen term and search, or hide the keyboard.
 */
package com.pelvonor.chat.modules.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.Transition
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.SearchActivityBinding
import com.pelvonor.chat.im.repository.SearchHistoryRepository
import com.pelvonor.chat.refactor.base.RootActivity
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils

class SearchActivity : RootActivity() {

    private lateinit var binding: SearchActivityBinding

    /**
     * The callbacks read binding only when invoked, so they work only after onCreate has inflated
     * it.
     */
    private val searchFragment = SearchFragment({
        binding.etContent.setText(it)
        binding.etContent.setSelection(it.length)
        pressSearch()
    }, {
        OtherUtils.hideSoftInputFromWindow(binding.etContent)
    })


    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved fragments are not restored: a rebuilt one would lack the callbacks this screen
        // passes to their constructors, and the history fragment is added afresh below.
        super.onCreate(null)
        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarIconAndTextStyle(StatusBarIconAndTextStyle.DARK)
        initView()
        UploadActionUtils.addAction("search:join", "进入搜索", "click")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            OtherUtils.showSoftInputFromWindow(binding.etContent)
        }
    }

    private fun initView() {
        // Pushes the button down by the status bar height so it sits clear of the bar.
        binding.searchButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = ScreenUtil.getStatusBarHeight()
        }
        binding.searchButton.onClick {
            // The label doubles as the mode flag: afterTextChanged sets it to search for non-empty
            // text and to cancel for empty text, so this branch follows what is in the box.
            if (binding.searchButton.text == getString(R.string.search)) {
                pressSearch()
            } else {
                cancel()
            }
        }
        binding.etContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pressSearch()
                return@setOnEditorActionListener true
            }
            false
        }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty text, such as after tapping clean or deleting the last character, brings
                // history back if it is hidden, dropping any result fragment first.
                if (s.isNullOrEmpty()) {
                    binding.clean.visibility = View.GONE
                    binding.searchButton.text = getString(R.string.cancel)
                    if (!searchFragment.isVisible) {
                        removeSearchResultFragment()
                        supportFragmentManager.beginTransaction().show(searchFragment).commit()
                    }
                } else {
                    binding.clean.visibility = View.VISIBLE
                    binding.searchButton.text = getString(R.string.search)
                }
            }
        })

        binding.clean.onClick {
            binding.etContent.setText("")
            OtherUtils.showSoftInputFromWindow(binding.etContent)
        }

        // Opens the keyboard as the shared-element entry animation starts; the listener detaches
        // itself when that transition ends.
        window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                OtherUtils.showSoftInputFromWindow(binding.etContent)
            }

            override fun onTransitionEnd(transition: Transition?) {
                transition?.removeListener(this)
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
        // The history fragment is added once per onCreate, untagged, and is only shown or hidden
        // afterwards, never removed.
        supportFragmentManager.beginTransaction().add(R.id.container, searchFragment).commit()
    }

    /**
     * With history showing, cancel closes the keyboard and leaves the screen; with results
     * showing, it returns to history instead.
     */
    private fun cancel() {
        if (searchFragment.isVisible) {
            OtherUtils.hideSoftInputFromWindow(binding.etContent)
            onBackPressed()
        } else {
            removeSearchResultFragment()
            supportFragmentManager.beginTransaction().show(searchFragment).commit()
        }
    }

    private fun pressSearch() {
        // Trimming means "  abc " searches for "abc", while input of only spaces shows the prompt
        // toast and stores nothing in history.
        val searchText = binding.etContent.text.trim().toString()
        if (searchText.isEmpty()) {
            ToastUtils.getInstance().showToast(getString(R.string.pls_input_nickname_or_id))
        } else {
            SearchHistoryRepository.getInstance().add(searchText)
            toSearch(searchText)
            UploadActionUtils.addAction("search:search_key#${searchText}", "点击搜索", "click")
        }
    }

    /**
     * Every search builds a new result fragment that receives the key under "search_key" in its
     * arguments, rather than updating an existing one.
     */
    private fun toSearch(searchText: String) {
        supportFragmentManager.beginTransaction().hide(searchFragment).commit()
        removeSearchResultFragment()
        val searchResultFragment = SearchResultFragment({
            OtherUtils.hideSoftInputFromWindow(binding.etContent)
        })
        searchResultFragment.arguments = Bundle().apply {
            putString("search_key", searchText)
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.container, searchResultFragment, "SearchResultFragment")
            .commit()
        OtherUtils.hideSoftInputFromWindow(binding.etContent)
    }

    /**
     * Does nothing when no fragment carries the result tag, so callers may run it whether or not
     * results are on screen.
     */
    private fun removeSearchResultFragment() {
        val searchResultFragment = supportFragmentManager.findFragmentByTag("SearchResultFragment")
        if (searchResultFragment != null) {
            supportFragmentManager.beginTransaction().remove(searchResultFragment).commit()
        }
    }


}
