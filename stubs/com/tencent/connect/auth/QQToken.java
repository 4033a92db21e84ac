// Stand-in for the QQ open SDK's com.tencent.connect.auth.QQToken (no session is ever held).
package com.tencent.connect.auth;

public class QQToken {
}
