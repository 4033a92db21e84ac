/*
 * Lists users in a RecyclerView with a checkbox on each row for multi-select. Callers fill mItems
 * and may preset chooseList. Each bind shows the profile fields and sets the box from chooseList
 * membership. Tapping the row's check area toggles membership and reports the user and the new
 * state through callback.
 */
package com.pelvonor.chat.modules.dynamic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ItemChooseFriendBinding
import com.pelvonor.chat.model.User
import com.pelvonor.chat.utils.OtherUtils
import java.util.ArrayList

class ChooseFriendAdapter(
    private var showChoose: Boolean = false,
    var callback: (User, Boolean) -> Unit,
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, which always runs before a bind.
     */
    private lateinit var mContext: Context
    /**
     * The adapter never notifies itself, so callers must call a notify method after changing this
     * list.
     */
    var mItems: ArrayList<User> = ArrayList()
    /**
     * Membership uses contains and remove, so it depends on User equality.
     */
    var chooseList: ArrayList<User> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        mContext = parent.context
        return BaseViewHolder(
            ItemChooseFriendBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val userData = mItems[position]
        holder.viewBinding.run {
            tvName.text = userData.nickname
            // Appends a years-of-age unit, so age 20 shows "· 20岁".
            tvAge.text = "· ${userData.age}岁"
            tvSignature.text = userData.sign

            ivAvatar.setImageURI(OtherUtils.getFileUrl(userData.avatar))

            // Any gender value other than 1, including 0, shows the girl icon.
            if (userData.gender == 1) {
                ivSex.setImageResource(R.drawable.icon_gender_boy)
            } else {
                ivSex.setImageResource(R.drawable.icon_gender_girl)
            }

            // Reset on every bind because views are recycled and would otherwise keep an old row's
            // state.
            cbSelect.isChecked = chooseList.contains(userData)
            // Set again on every bind and bound to this row's userData, so a recycled view toggles
            // the right user; tapping an unselected user checks the box, adds it and calls
            // callback(user, true).
            llCheck.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (chooseList.contains(userData)) {
                        cbSelect.isChecked = false
                        chooseList.remove(userData)
                        callback(userData,false)
                    } else {
                        cbSelect.isChecked = true
                        chooseList.add(userData)
                        callback(userData,true)
                    }
                }
            })

            // Only visibility changes here; taps on llCheck still toggle selection while the box
            // is GONE.
            if (showChoose) {
                cbSelect.visibility = View.VISIBLE
            } else {
                cbSelect.visibility = View.GONE
            }
        }
    }
}
