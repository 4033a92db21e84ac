/*
 * Maps an Ann to its id as a CharSequence label.
 */
package com.pelvonor.chat.im.ui.group

import com.pelvonor.chat.im.vo.Ann

internal val ObserveAnnIdLabel: (Ann) -> CharSequence = { it.id }
