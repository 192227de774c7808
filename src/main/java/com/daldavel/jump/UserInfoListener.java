/*
 * Last step of the sign-in chain: it stores the parsed user info, clears the shared request slot
 * and calls doSdkAddFriend with the user and the token.
 */
package com.daldavel.jump;

import com.qihoo.gamecenter.sdk.demo.appserver.QihooUserInfo;
import com.qihoo.gamecenter.sdk.demo.common.SdkHttpListener;

class UserInfoListener implements SdkHttpListener {
    final AccessTokenListener outer;

    UserInfoListener(AccessTokenListener outer) {
      this.outer = outer;
    }

    @Override
    public void onResponse(String infoString) {
      MainActivity.mQihooUserInfo = QihooUserInfo.parseJson(infoString);
      MainActivity.sSdkHttpTask = null;

      MainActivity.doSdkAddFriend(false, MainActivity.mQihooUserInfo, MainActivity.mTokenInfo);
      
      // A login started under the id MloginCallbackRank, matched ignoring case, refreshes the
      // ranking; any other id uploads the stored upload360score.
      if( MainActivity.MloginCallbackFuncID.equalsIgnoreCase("MloginCallbackRank")){

    	  MainActivity.GameSCeneRankingRefresh();
      }else{
    	  MainActivity.Upload360Score(MainActivity.upload360score);
	  }

    }

    @Override
    public void onCancelled() {
      MainActivity.sSdkHttpTask = null;
    }
}
