/*
 * Single callback for reporting that a speed dating session ended.
 */
package com.pelvonor.chat.modules.speeddating.Helper;

public interface SpeedDatingCallBack {
    void endDatingSuccess();
}
