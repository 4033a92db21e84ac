package com.pelvonor.chat.im.ui.chatlist

import com.pelvonor.chat.common.im.model.UserOnlineStateBean
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.Chat

internal class OnlineStateUpdater(private val task: RefreshOnlineTask, private val chatList: List<Chat>) : (List<UserOnlineStateBean.OnlineStateBean>) -> Unit {
    override fun invoke(onlineData: List<UserOnlineStateBean.OnlineStateBean>) {
        AppExecutors.diskIO().execute {
            for (datum in onlineData) {
                task.viewModel.chatListRepository.onlineMap[datum.uid] = datum.is_online
                task.viewModel.refreshedIds.add(datum.uid)
            }
            task.viewModel.refreshOnlineEnd = System.currentTimeMillis()
            task.viewModel.chatListRepository.onlineMapLiveData.postValue(task.viewModel.chatListRepository.onlineMap)
        }
    }
}
