package com.pelvonor.chat.modules.me.teenager

/**
 * One step of the guardian-password screen: fills the texts, then handles the confirm button.
 */
interface State {
    fun initInfo()

    fun onButtonClick()
}
