/*
 * Callback that BagGiftAdapter invokes while binding the selected cell, passing that cell's
 * absolute list index and its bag item.
 */
package com.pelvonor.chat.modules.session.gift.bag;

import com.pelvonor.chat.model.BagItemList;

public interface BagGiftSelectedListener {
    void onBagGiftSelected(int i, BagItemList.BagItem bagItem);
}
