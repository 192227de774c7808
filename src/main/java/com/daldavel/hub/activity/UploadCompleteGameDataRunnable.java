/*
 * Uploads complete game data for a game id through the shared game data manager, on the calling
 * thread. It reports the boolean outcome to the callback id as 0 for true and -1 for false.
 */
package com.daldavel.hub.activity;

final class UploadCompleteGameDataRunnable implements Runnable {
    private final long gameId;
    private final String gameData;
    private final int callbackId;

    UploadCompleteGameDataRunnable(long gameId, String gameData, int callbackId) {
        this.gameId = gameId;
        this.gameData = gameData;
        this.callbackId = callbackId;
    }

    public void run() {
        if (HubConstant.gameDataManager.uploadCompleteGameData(this.gameId, this.gameData)) {
            HubConstant.HubCallback(this.callbackId, 0);
        } else {
            HubConstant.HubCallback(this.callbackId, -1);
        }
    }
}
