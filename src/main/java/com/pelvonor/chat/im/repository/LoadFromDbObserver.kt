/*
 * Observes stored group message entities. On each change it hands them to a LoadFromDbTask on the
 * work thread, which posts the converted messages into the shared MediatorLiveData.
 */
package com.pelvonor.chat.im.repository

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import com.pelvonor.chat.im.db.entity.GroupMessageEntity
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.Message

internal class LoadFromDbObserver(
    val repository: GroupMessageRepository,
    val result: MediatorLiveData<List<Message>>
) : Observer<List<GroupMessageEntity>> {
    override fun onChanged(t: List<GroupMessageEntity>?) {
        AppExecutors.workThread().execute(LoadFromDbTask(this@LoadFromDbObserver, t!!))
    }
}
