/*
 * Gson model whose "data" array parses into a list of User on the base response.
 */
package com.pelvonor.chat.modules.index.dating

import com.google.gson.annotations.SerializedName
import com.pelvonor.chat.model.User
import com.pelvonor.chat.refactor.model.BaseResponseMode

data class RecommendList(@SerializedName("data") val list : ArrayList<User>) : BaseResponseMode()
