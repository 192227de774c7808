/*
 * Runnable that tells the games screen's gallery view to realign itself when run.
 */
package com.daldavel.hub.activity;

final class AlignGalleryTask implements Runnable {
    private ActivityGames games;

    AlignGalleryTask(ActivityGames games) {
        this.games = games;
    }

    @Override
    public final void run() {
        this.games.galleryView.alignGallery();
    }
}
