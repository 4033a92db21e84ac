// Stand-in for the unserved com.bigkoo ConvenientBanner library: builds and fills the view of one page.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
