// Stand-in for the unserved com.bigkoo ConvenientBanner library: makes one Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<T> {
    Holder<T> createHolder();
}
