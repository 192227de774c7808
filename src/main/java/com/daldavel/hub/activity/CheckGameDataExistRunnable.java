/*
 * Checks through the shared game data manager whether data exists for a game id. It reports 0 to
 * the callback id when data exists and -1 otherwise.
 */
package com.daldavel.hub.activity;

final class CheckGameDataExistRunnable implements Runnable {
    private final long gameId;
    private final int callbackId;

    CheckGameDataExistRunnable(long gameId, int callbackId) {
        this.gameId = gameId;
        this.callbackId = callbackId;
    }

    public void run() {
        if (HubConstant.gameDataManager.checkGameDataExist(this.gameId)) {
            HubConstant.HubCallback(this.callbackId, 0);
        } else {
            HubConstant.HubCallback(this.callbackId, -1);
        }
    }
}
