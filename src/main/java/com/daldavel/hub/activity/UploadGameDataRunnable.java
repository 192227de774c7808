/*
 * Uploads a named block of game data for a game id, with an overwrite flag, through the shared
 * game data manager. It reports 0 to the callback id when the upload returns true and -1
 * otherwise.
 */
package com.daldavel.hub.activity;

final class UploadGameDataRunnable implements Runnable {
    private final long gameId;
    private final boolean overwrite;
    private final String name;
    /**
     * The byte array is kept by reference, so changes made by the caller before run show up in the
     * upload.
     */
    private final byte[] data;
    private final int callbackId;

    UploadGameDataRunnable(long gameId, boolean overwrite, String name, byte[] data, int callbackId) {
        this.gameId = gameId;
        this.overwrite = overwrite;
        this.name = name;
        this.data = data;
        this.callbackId = callbackId;
    }

    public void run() {
        if (HubConstant.gameDataManager.uploadGameData(this.gameId, this.overwrite, this.name, this.data)) {
            HubConstant.HubCallback(this.callbackId, 0);
        } else {
            HubConstant.HubCallback(this.callbackId, -1);
        }
    }
}
