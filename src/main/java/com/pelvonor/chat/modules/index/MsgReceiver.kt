/*
 * Handles an incoming message by fetching the system skin from the server and refilling the
 * fragment's middleBar with the near page's middle_bar entries.
 */
package com.pelvonor.chat.modules.index

import org.json.JSONObject

class MsgReceiver(private val fragment: IndexNearByFragment3) :
    Function3<String, String, JSONObject, Boolean> {
    override fun invoke(type: String, data: String, jsonObject: JSONObject): Boolean {
        SystemSkinHelper.getSystemSkinByServer({ systemSkinModel ->
            fragment.middleBar.clear()
            val near1 = systemSkinModel.pages.near
            if (near1 != null) {
                val bar = near1.middle_bar
                if (bar != null) {
                    fragment.middleBar.addAll(bar)
                }
            }
        })
        // Returns true for every message and never reads type, data or the JSON.
        return true
    }
}
