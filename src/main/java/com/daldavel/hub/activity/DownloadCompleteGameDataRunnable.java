/*
 * Runs downloadCompleteGameData for a game id and path, then reports to HubCallback under the
 * stored code: 0 when the download returns true, -1 when it returns false.
 */
package com.daldavel.hub.activity;

final class DownloadCompleteGameDataRunnable
  implements Runnable
{
  DownloadCompleteGameDataRunnable(long l, String s, int i)
  {
    gameId = l;
    path = s;
    code = i;
  }

  private final long gameId;
  private final String path;
  private final int code;
  
  public final void run()
  {
    if (HubConstant.gameDataManager.downloadCompleteGameData(gameId, path))
    {
      HubConstant.HubCallback(code, 0);
      return;
    }
    HubConstant.HubCallback(code, -1);
  }
}
