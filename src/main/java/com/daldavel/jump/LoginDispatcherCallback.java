/*
 * First step of the sign-in chain: a null result reports cancellation to MainActivity. Otherwise
 * the authorization code is exchanged for an access token by a GET whose reply goes to
 * AccessTokenListener.
 */
package com.daldavel.jump;

import com.qihoo.gamecenter.sdk.demo.common.SdkHttpTask;
import com.qihoo.gamecenter.sdk.protocols.IDispatcherCallback;

class LoginDispatcherCallback implements IDispatcherCallback {
    @Override
    public void onFinished(String data) {
      if (data == null) {
    	  MainActivity.on360LoginCancelled();
        return;
      }

      String authorizationCode = MainActivity.parseAuthorizationCode(data);
      // 获取authorization code
      String url =
          "https://openapi.360.cn/oauth2/access_token" + "?grant_type=authorization_code&code="
              + authorizationCode + "&client_id=" + "YOUR_CLIENT_ID" + "&client_secret="
              + "YOUR_CLIENT_SECRET" + "&redirect_uri=oob";
      // Any request still in the shared slot is cancelled before the token request replaces it.
      if (MainActivity.sSdkHttpTask != null) {
        MainActivity.sSdkHttpTask.cancel(true);
      }

      MainActivity.sSdkHttpTask = new SdkHttpTask(MainActivity.mainactivity);
      MainActivity.sSdkHttpTask.doGet(new AccessTokenListener(LoginDispatcherCallback.this), url);
    }
}
