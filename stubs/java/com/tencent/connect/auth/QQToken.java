// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect, not served by any registry here; sign-in is not rebuilt): the login token holder.
package com.tencent.connect.auth;

public class QQToken {
}
