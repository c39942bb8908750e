/*
 * Stand-in for the QQ Connect SDK's UserInfo (the QQ profile request). The app only declares a
 * field of this type, so the stand-in has no members.
 */
package com.tencent.connect;

public class UserInfo {
}
