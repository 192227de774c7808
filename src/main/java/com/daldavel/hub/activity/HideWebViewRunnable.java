package com.daldavel.hub.activity;

final class HideWebViewRunnable implements Runnable {
    private ActivityCommonWebView.WebViewClientImpl owner;

    HideWebViewRunnable(ActivityCommonWebView.WebViewClientImpl owner2) {
        this.owner = owner2;
    }

    public final void run() {
        this.owner.activity.progressBar.setVisibility(8);
    }
}
