/*
 * Second step of the sign-in chain: it parses the token response into MainActivity.mTokenInfo,
 * then issues a GET for the signed-in user's id, name, avatar, sex and area, handing the reply to
 * UserInfoListener. The request in flight is held in the shared static MainActivity.sSdkHttpTask.
 */
package com.daldavel.jump;

import com.qihoo.gamecenter.sdk.demo.appserver.TokenInfo;
import com.qihoo.gamecenter.sdk.demo.common.SdkHttpListener;
import com.qihoo.gamecenter.sdk.demo.common.SdkHttpTask;

class AccessTokenListener implements SdkHttpListener {
    final LoginDispatcherCallback outer;

    AccessTokenListener(LoginDispatcherCallback outer) {
      this.outer = outer;
    }

    @Override
    public void onResponse(String atString) {
      // A null response ends the chain here, with no further request and no callback.
      if (atString == null) {
        return;
      }
      MainActivity.mTokenInfo = TokenInfo.parseJson(atString);

      String getUserInfoUrl =
          "https://openapi.360.cn/user/me.json" + "?access_token=" + MainActivity.mTokenInfo.getAccessToken()
              + "&fields=id,name,avatar,sex,area";

      // Any request still held in the shared slot is cancelled before it is replaced.
      if (MainActivity.sSdkHttpTask != null) {
        MainActivity.sSdkHttpTask.cancel(true);
      }
      MainActivity.sSdkHttpTask = new SdkHttpTask(MainActivity.mainactivity);
      MainActivity.sSdkHttpTask.doGet(new UserInfoListener(this), getUserInfoUrl);
      MainActivity.sSdkHttpTask = null;
    }

    @Override
    public void onCancelled() {
      MainActivity.sSdkHttpTask = null;
    }
}
