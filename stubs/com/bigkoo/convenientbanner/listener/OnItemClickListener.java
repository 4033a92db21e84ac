// Stand-in for the unserved com.bigkoo ConvenientBanner library: a tap on a page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
