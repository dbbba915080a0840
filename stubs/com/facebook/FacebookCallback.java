/*
 * Stand-in for the Facebook SDK: no Facebook service and no account of its own. A sign-in
 * succeeds with the account that the start command or a test placed on LoginManager, and is
 * cancelled when none was placed.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    /**
     * Lacks the SDK's onError.
     */
    void onCancel();
}
