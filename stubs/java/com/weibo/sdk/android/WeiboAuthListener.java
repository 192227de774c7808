// Stand-in for the Weibo Android SDK's com.weibo.sdk.android.WeiboAuthListener (sign-in callback).
// The SDK is not served by any registry; PayDialog only keeps a reference of this type.
package com.weibo.sdk.android;

/**
 * Declares no methods, unlike the Weibo SDK listener's onComplete and onCancel.
 */
public interface WeiboAuthListener {
}
