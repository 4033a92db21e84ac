/*
 * Base class for a room presenter: subclasses supply the Activity and widgets helper, and may
 * override the kick and mic hooks, which do nothing by default.
 */
package com.pelvonor.chat.modules.room.presenters;

import android.app.Activity;

import com.pelvonor.chat.modules.room.Helper.AWidgetsHelper;

import java.io.Serializable;

public abstract class ARoomPresenter implements Serializable {
    public abstract Activity getActivity();

    public abstract AWidgetsHelper getWidgetsHelper();

    public void onKick() {
    }

    public void refreshMicList(String skips){

    }

    public void upUserMic(int position) {

    }

    public void onClickMic() {

    }

    public void beInvitedMic(int position){

    }
}
