// Stand-in for the Alibaba real-person verification SDK's RPEventListener.
package com.alibaba.security.realidentity;

public interface RPEventListener {
    void onBiometricsStart();

    void onBiometricsFinish(int code);

    void onFinish(RPResult result, String code, String msg);
}
