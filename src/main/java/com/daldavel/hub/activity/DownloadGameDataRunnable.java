/*
 * Runs downloadGameData for a game id and path and reports to HubCallback under the stored code: 0
 * on a true return, -1 on false.
 */
package com.daldavel.hub.activity;

final class DownloadGameDataRunnable
  implements Runnable
{
  DownloadGameDataRunnable(long l, String s, int i)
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
    if (HubConstant.gameDataManager.downloadGameData(gameId, path))
    {
      HubConstant.HubCallback(code, 0);
      return;
    }
    HubConstant.HubCallback(code, -1);
  }
}
