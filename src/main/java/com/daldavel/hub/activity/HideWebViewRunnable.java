/*
 * Hides the common web view activity's progress bar. The value 8 is View.GONE, so the bar also
 * stops taking layout space.
 */
package com.daldavel.hub.activity;

final class HideWebViewRunnable implements Runnable {
    private ActivityCommonWebView.WebViewClientImpl owner;

    HideWebViewRunnable(ActivityCommonWebView.WebViewClientImpl owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.activity.progressBar.setVisibility(8);
    }
}
