/*
 * Maps an ATUser to its id as a CharSequence label.
 */
package com.pelvonor.chat.im.ui.group

import com.pelvonor.chat.im.ui.group.at.ATUser

internal val AtUidLabel: (ATUser) -> CharSequence = { it.id }
