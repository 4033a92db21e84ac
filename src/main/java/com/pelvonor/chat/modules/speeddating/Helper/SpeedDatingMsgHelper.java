/*
 * Lazily created, process-wide Observable that forwards each incoming speed dating message string
 * to its registered observers.
 */
package com.pelvonor.chat.modules.speeddating.Helper;

import java.util.Observable;

public class SpeedDatingMsgHelper extends Observable {

    private static class ProviderHolder {
        private static final SpeedDatingMsgHelper sInstance = new SpeedDatingMsgHelper();
    }

    public static SpeedDatingMsgHelper getInstance() {
        return ProviderHolder.sInstance;
    }

    private SpeedDatingMsgHelper() {
    }

    public void onNewMsg(String msg) {

        // Required first, because notifyObservers does nothing unless the changed flag is set.
        setChanged();
        notifyObservers(msg);
    }
}
