// Stand-in for the unserved com.qw.curtain guide library: the guide being shown.
package com.qw.curtain.lib;

import android.view.View;

public interface IGuide {
    View findViewByIdInTopView(int id);

    void dismiss();

    void dismissGuide();
}
