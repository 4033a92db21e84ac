// Stand-in for the QQ wallet SDK's IOpenApi: QQ is not available.
package com.tencent.mobileqq.openpay.api;

public interface IOpenApi {
    default boolean isMobileQQInstalled() {
        return false;
    }

    default boolean isMobileQQSupportApi(String api) {
        return false;
    }
}
