/*
 * Drives the description page's progress bar from WebView load progress. When the bar is not
 * visible (0 is View.VISIBLE), it resets the bar to 0 of 100 and opens it. It then sets the new
 * value and closes the bar once progress reaches 100.
 */
package com.daldavel.hub.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class GamesDescProgressChromeClient extends WebChromeClient {
    private ActivityGamesDesc activity;

    GamesDescProgressChromeClient(ActivityGamesDesc activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(WebView view, int newProgress) {
        if (this.activity.progressBar.getVisibility() != 0) {
            this.activity.progressBar.setMax(100);
            this.activity.progressBar.setProgress(0);
            this.activity.openProgressBar();
        }
        this.activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            this.activity.closeProgressBar();
        }
    }
}
