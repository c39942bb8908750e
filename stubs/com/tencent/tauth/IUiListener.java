/*
 * Stand-in for the QQ Connect SDK's IUiListener: the outcome of a QQ sign-in.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object result);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
