/*
 * Shows a user's profile tags as text labels in a RecyclerView and colours each label by comparing
 * its category with the first four entries of a string array resource. The list is null until
 * setList supplies one, and setList only swaps the reference without raising a change
 * notification. getNameLength reads the same list to report a tag's name length, returning 0 when
 * the tag or name is missing.
 */
package com.pelvonor.chat.modules.me.editprofile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.MeEditInformationLabelAdapterBinding
import com.pelvonor.chat.model.Tag

class EditProfileTagListAdapter : RecyclerView.Adapter<EditProfileTagListAdapter.ViewHolder>() {

    private var list: ArrayList<Tag?>? = null
    /**
     * Loaded once when the adapter is built. A category that matches none of the first three
     * entries reads index 3, so the array needs at least four entries.
     */
    private val lableTitle = MyApplication.applicationContext.resources.getStringArray(R.array.me_edit_lable_title)


    class ViewHolder(_binding: MeEditInformationLabelAdapterBinding) : RecyclerView.ViewHolder(_binding.root) {
        val binding: MeEditInformationLabelAdapterBinding

        init {
            binding = _binding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: MeEditInformationLabelAdapterBinding = MeEditInformationLabelAdapterBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // With no list set, the adapter reports zero rows.
        if (list == null) {
            return 0
        }
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val label: TextView = holder.binding.meEditItemLabelText
        // A null tag skips binding entirely, so the holder keeps its previous text and background.
        val tag = list?.get(position)
        if (tag != null) {
            label.setText(tag.name)
            var category = tag.category
            if (category != null) {
                // Matching is by exact string equality. For example, a category equal to
                // lableTitle[1] gets the green background. Any unmatched category falls back to
                // blue, the same as lableTitle[2]. A null category leaves the background
                // unchanged.
                if (category == lableTitle[0]) {
                    label.setBackgroundResource(R.drawable.me_edit_information_label_orange_selected)
                } else if (category == lableTitle[1]) {
                    label.setBackgroundResource(R.drawable.me_edit_information_label_green_selected)
                } else if (category == lableTitle[2]) {
                    label.setBackgroundResource(R.drawable.me_edit_information_label_blue_selected)
                } else if (category == lableTitle[3]) {
                    label.setBackgroundResource(R.drawable.me_edit_information_label_red_selected)
                } else {
                    label.setBackgroundResource(R.drawable.me_edit_information_label_blue_selected)
                }
            }
        }
    }

    fun setList(list: ArrayList<Tag?>) {
        this.list = list
    }

    /**
     * Throws if the list is set and position is out of range. A null list, tag or name gives 0.
     */
    fun getNameLength(position: Int): Int {
        val tag = list?.get(position)
        if (tag != null) {
            var name = tag.name
            if (name != null) {
                return name.length
            }
        }
        return 0
    }
}
