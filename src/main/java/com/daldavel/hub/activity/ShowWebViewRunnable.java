/*
 * Shows the common web view activity's progress bar. The value 0 is View.VISIBLE, the opposite of
 * HideWebViewRunnable.
 */
package com.daldavel.hub.activity;

final class ShowWebViewRunnable implements Runnable {
    private ActivityCommonWebView.WebViewClientImpl owner;

    ShowWebViewRunnable(ActivityCommonWebView.WebViewClientImpl owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.activity.progressBar.setVisibility(0);
    }
}
