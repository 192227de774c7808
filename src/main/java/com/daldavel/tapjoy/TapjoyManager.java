/*
 * Connects an Android activity to the Tapjoy SDK for offer walls, full-screen ads and
 * virtual-currency point queries, spending and awarding. The instance registers itself as each
 * Tapjoy notifier, and every SDK callback is reduced by tapjoyCallback to a numeric result code
 * plus the last known point total. In native mode those results go to the native tapjoyResult
 * method on the GL view's thread; otherwise they are posted to a UI-thread Handler and handed to a
 * TapjoyManagerNotifier. tapjoyConnect uses the credentials stored by setConnectInfo, so that call
 * comes first. Activity pause and resume drive the pending-request flag that emits code 5 when the
 * user returns from an offer wall or ad.
 */
package com.daldavel.tapjoy;

import android.app.Activity;
import android.os.Handler;

import com.daldavel.module.AppStateAdapter;
import com.daldavel.module.Modulable;
import com.daldavel.module.util.Logger;
import com.daldavel.module.util.LoggerGroup;
import com.daldavel.module.view.SurfaceViewWrapper;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;

import java.io.UnsupportedEncodingException;

public class TapjoyManager extends AppStateAdapter implements Modulable, Constants, TapjoyManagerCallback, TapjoyNotifier, TapjoyFullScreenAdNotifier, TapjoySpendPointsNotifier, TapjoyAwardPointsNotifier, TapjoyEarnedPointsNotifier, TapjoyVideoNotifier
{
  private final String LOG_TAG = "TapjoyManager";
  
  private final Logger logger;
  
  /**
   * Set by showOffers, showOffersWithCurrencyID and getFeaturedApp; resume sends code 5 only while
   * it is true and then clears it, so one request yields one return notification.
   */
  private boolean isRequestTapjoy = false;
  private TapjoyManagerNotifier tapjoyManagerNotifier;
  
  private TapjoyNotifier tapjoyNotifier;
  private TapjoySpendPointsNotifier tapjoySpendPointsNotifier;
  private TapjoyAwardPointsNotifier tapjoyAwardPointsNotifier;
  private TapjoyFullScreenAdNotifier tapjoyFullScreenAdNotifier;
  private TapjoyEarnedPointsNotifier tapjoyEarnedPointsNotifier;
  private TapjoyVideoNotifier tapjoyVideoNotifier;
  
  private boolean isVideoEnable = true;
  
  private Activity activity = null;
  private SurfaceViewWrapper glView = null;
  
  private String textEncodingType = "UTF-8";
  private String appID = "";
  private String secretKey = "";
  private String actionID = "";
  
  private String currency_name = null;
  
  /**
   * Last result code, stored by tapjoyCallBackForJava and read later by mUpdateResults on the UI
   * thread.
   */
  private int callback_msg = 0;
  /**
   * Latest total reported by the SDK; failure callbacks resend this stored value because they
   * receive no new total.
   */
  private int point_total = 0;
  
  /**
   * Raised by earnedTapPoints and lowered when the follow-up getUpdatePoints response arrives.
   */
  private boolean earnedPoints = false;
  
  private boolean isNative = true;
  
  private Handler mHandler = null;
  
    /**
     * Java mode with no notifier: results reach mUpdateResults, which only logs because
     * tapjoyManagerNotifier is null.
     */
    public TapjoyManager(Activity _activity)
    {
      activity = _activity;
      glView = null;
      isNative = false;
      setNotifier(null);
      createHandler();
      logger = LoggerGroup.createLogger(LOG_TAG, activity);
    }
    /**
     * Native mode: tapjoyInitialize is called and results are queued to the given GL view.
     */
    public TapjoyManager(Activity _activity, SurfaceViewWrapper _glView)
    {
      activity = _activity;
      glView = _glView;
      isNative = true;
      tapjoyInitialize();
      setNotifier(null);
      createHandler();
      logger = LoggerGroup.createLogger(LOG_TAG, activity);
    }
    /**
     * The mode follows the notifier: null means native delivery through tapjoyResult, non-null
     * means Java delivery to that notifier.
     */
    public TapjoyManager(Activity _activity, SurfaceViewWrapper _glView, TapjoyManagerNotifier _tapjoyManagerNotifier)
    {
      activity = _activity;
      glView = _glView;
      tapjoyManagerNotifier = _tapjoyManagerNotifier;
      if( tapjoyManagerNotifier == null ){ 
        isNative = true;
        tapjoyInitialize();
      }else{
        isNative = false;
      }
      setNotifier(tapjoyManagerNotifier);
      createHandler();
      logger = LoggerGroup.createLogger(LOG_TAG, activity);
    }
    
    /**
     * The Handler is built inside runOnUiThread so it binds to the main looper; mUpdateResults
     * posted to it therefore runs on the UI thread.
     */
    private void createHandler()
    {
      //UI쓰레드에서 핸들러 생성을 해줘야 함, 
      activity.runOnUiThread(new Runnable(){
        @Override
        public void run(){
          mHandler = new Handler();
        }
      });
    }
    
    // Tapjoy의 각종 callback을 받을 콜백 타입을 _tapjoyManagerNotifier를 통해서 설정한다._
    public void setNotifier(TapjoyManagerNotifier _tapjoyManagerNotifier)
    {
      // Whatever notifier is passed, every Tapjoy notifier field points back to this object, so
      // all SDK callbacks land in the methods below.
      tapjoyManagerNotifier = _tapjoyManagerNotifier;
      tapjoyNotifier = this;
      tapjoySpendPointsNotifier = this;
      tapjoyAwardPointsNotifier = this;
      tapjoyFullScreenAdNotifier = this;
      tapjoyEarnedPointsNotifier = this;
      tapjoyVideoNotifier = this;
    }
    
    // 디버깅용 로그를 설정한다.
    public void setLog(boolean state)
    {
      setLogged( state );
    }
    
    public void setUserID(String userID)
    {
      logger.d(LOG_TAG, "setUserID : " + userID );

      // Tapjoy SDK에 타욥 유저 고유의 ID를 등록
      TapjoyConnect.getTapjoyConnectInstance().setUserID( userID );
    }
    
    public void setActionID(String _actionID)
    {
      logger.d(LOG_TAG, "setActionID : " + _actionID );
      actionID = _actionID;
      
      // The action is reported to Tapjoy as completed at once; the stored ID is reused later by
      // enablePaidApp.
      TapjoyConnect.getTapjoyConnectInstance().actionComplete( actionID );
    }
    
    // 타욥을 통해 결재를 하는 경우 전달하는 문자열의 타입을 설정
    // 모듈에서 기본적으로 UTF-8 로 동작하도록 되어 있음
    public void setTextEncoding(String encodingType)
    {
      logger.d(LOG_TAG, "setTextEncoding(String) : " + encodingType );
      // Only sendIAPEvent(byte[]) uses this value, to decode its bytes.
      textEncodingType = encodingType;
    }
    
    
    public void sendIAPEvent( byte[] _test )
    {
      try
      { 
        // Decoding only feeds the debug log; an unsupported encoding name prints the stack trace
        // and nothing is logged.
        String testString = new String(_test, textEncodingType);
        logger.d(LOG_TAG, "sendIAPEvent(byte[] _test) : " + testString );
      }catch(UnsupportedEncodingException e){
        e.printStackTrace();
      }
    }
    public void sendIAPEvent( String _test )
    {
      logger.d(LOG_TAG, "sendIAPEvent(String _test) : " + _test );
    }
    
    @Deprecated
    public void setVideo(boolean isEnable)
    {
    }
    
    // 타욥에 꼭 필요한 인증 정보를 설정
    public void setConnectInfo(String _appID, String _secretKey)
    {
      logger.d(LOG_TAG, "setConnectInfo()" );
      appID = _appID;
      secretKey = _secretKey;
    }
    
    
    // setConnectInfo에서 저장해 놓은 appID와 secretKey를 사용해서 Tapjoy에 연결한다.
    public void tapjoyConnect()
    {
      // The application context is passed, and appID and secretKey stay empty strings unless
      // setConnectInfo ran first.
      TapjoyConnect.requestTapjoyConnect(activity.getApplicationContext(), appID, secretKey); //기본 방식
      // Video callbacks come back to videoStart, videoError and videoComplete, which only log.
      TapjoyConnect.getTapjoyConnectInstance().initVideoAd( tapjoyVideoNotifier );
    }
    
    // 유료 타욥 앱을 활성화 하는 함수
    public void enablePaidApp()
    {
      logger.d(LOG_TAG, "enablePaidApp");
      // Uses whatever actionID setActionID last stored, or the empty default.
      TapjoyConnect.getTapjoyConnectInstance().enablePaidAppWithActionID( actionID );
    }
    
    // 코인이 무상으로 제공되는 이벤트 화면 (ex offerwall) 을 보여준다.
    public void showOffers()
    {
      logger.d( LOG_TAG, "showOffers()" );
      isRequestTapjoy = true;
      TapjoyConnect.getTapjoyConnectInstance().showOffers();
    }
    
    // 코인이 무상으로 제공되는 이벤트 화면 (ex offerwall) 을 보여준다.
    public void showOffersWithCurrencyID(String currencyID, final boolean enableCurrencySelector)
    {
      logger.d(LOG_TAG, "showOffersWithCurrencyID() - currencyID : " + currencyID +  ", enableCurrencySelector : " + enableCurrencySelector);
      isRequestTapjoy = true;
      TapjoyConnect.getTapjoyConnectInstance().showOffersWithCurrencyID( currencyID, enableCurrencySelector );
    }
    
    public void getFeaturedApp()
    {
      logger.d(LOG_TAG, "getFeaturedApp()" );
      isRequestTapjoy = true;
      // 화면에 광고 보여주는 함수
      TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd( tapjoyFullScreenAdNotifier );
    }
    
    // 서버에 현재 포인트 얻어오도록 요청하는 함수
    public void getPoints()
    {
      logger.i(LOG_TAG, "getPoints()" );
      // The answer arrives in getUpdatePoints (code 1) or getUpdatePointsFailed (code -1).
      TapjoyConnect.getTapjoyConnectInstance().getTapPoints( tapjoyNotifier );
    }
    
    public void spendPoints(int pnt)
    {
      logger.i(LOG_TAG, "spendPoints()" );
      TapjoyConnect.getTapjoyConnectInstance().spendTapPoints( pnt, tapjoySpendPointsNotifier ); 
    }
    
    public void awardPoints(int pnt)
    {
      logger.i(LOG_TAG, "awardPoints()" );
      TapjoyConnect.getTapjoyConnectInstance().awardTapPoints( pnt, tapjoyAwardPointsNotifier ); 
    }
    
    public void setEarnedPointsNotifier()
    {
      logger.i(LOG_TAG, "setEarnedPointsNotifier()" );
      // Registers this object so earnedTapPoints fires when the user gains points.
      TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier( tapjoyEarnedPointsNotifier );
    }
    
    
    /**
     * Codes used: 1/-1 point fetch, 2/-2 full-screen ad, 3/-3 spend, 4/-4 award, 5 return from a
     * Tapjoy screen; negative means failure.
     */
    private void tapjoyCallback( final int callbackMsg, final int pointTotal )
    {
      if( isNative )
      {
        // 네이티브 쪽에는 결과 타입을 먼저 보내고, 포인트는 100을 곱해서 따로 보낸다.
        tapjoyCallBackForC( callbackMsg );
        // Native code receives two values for successes other than 5: first the code, then the
        // total times 100; for example a spend response with 12 points sends 3 and then 1200,
        // while -3 or 5 send only the code.
        if ( callbackMsg >= 0 && callbackMsg != 5 ) 
        {
          tapjoyCallBackForC( pointTotal * 100 );
        }
      }
      else
      {
        tapjoyCallBackForJava( callbackMsg, pointTotal );
      }
    }
    
    private void tapjoyCallBackForJava(int callbackMsg, int pointTotal)
    {
      logger.i(LOG_TAG, "tapjoyCallBackForJava()" );
      // Only the code is stored; mUpdateResults reports the point_total field, so pointTotal is
      // not used on this path.
      callback_msg = callbackMsg;
      mHandler.post( mUpdateResults );
    }
    
    /**
     * Runs on the UI thread through mHandler and delivers the stored code and total to the
     * notifier, or just logs when none is set.
     */
    final Runnable mUpdateResults = new Runnable() {
      @Override
      public void run() {
        logger.i(LOG_TAG, "mUpdateResults() : " + point_total );
        
        if( tapjoyManagerNotifier != null )
        {
          tapjoyManagerNotifier.onTapjoyResultInUi( callback_msg, point_total );
        } else {
          logger.i(LOG_TAG, "tapjoyManagerNotifier != null" );
        }
      }
    };
    
    /**
     * Without a GL view nothing is delivered; otherwise the value is queued so tapjoyResult runs
     * on the view's rendering thread.
     */
    private void tapjoyCallBackForC(final int callbackType)
    {
      if( glView != null )
      {
        glView.queueEvent( new Runnable() 
        {
          @Override
          public void run()
          {
            tapjoyResult( callbackType );
          }
        } );
      }
    }
    
    
    // getTapPoints 요청으로 현재 포인트를 받았을 때 호출되는 콜백 메소드
    @Override
    public void getUpdatePoints(String currencyName, int pointTotal)
    {
      logger.i(LOG_TAG, "getUpdatePoints - currencyName: " + currencyName + ", pointTotal : " + pointTotal );
      // Storing the new total first means later failure callbacks report this value.
      currency_name = currencyName;
      point_total = pointTotal;
      if ( earnedPoints == true )
      {
        // 포인트를 다시 받았으니 획득 플래그를 해제한다.
        earnedPoints = false;
      }
      
      // Code 1 is sent whether or not the refresh followed an earnedTapPoints event.
      tapjoyCallback( 1, point_total );
    }
    
    public void getUpdatePointsFailed(String error)
    {
      logger.i(LOG_TAG, "getTapPoints error: " + error );
      tapjoyCallback( -1, point_total );
    }
    
    // spendTapPoints를 호출 해서 서버와 클라에 포인트 값 업데이트가 정상적으로 쓰여질 경우 호출되는 콜백 메소드
    // 이게 실패 할 수가 있듯이 getSpendPointsResponseFailed 함수도 있다.
    @Override
    public void getSpendPointsResponse(String currencyName, int pointTotal)
    {
      logger.i(LOG_TAG, "getSpendPointsResponse - currencyName: " + currencyName + ", pointTotal : " + pointTotal );
      point_total = pointTotal;
      tapjoyCallback( 3, point_total );
    }
    
    public void getSpendPointsResponseFailed(String error)
    {
      logger.i(LOG_TAG, "spendTapPoints error: " + error );
      tapjoyCallback( -3, point_total );
    }
    
    // awardTapPoints를 호출 해서 서버와 클라에 포인트 값 업데이트가 정상적으로 쓰여질 경우 호출되는 콜백 메소드 
    // 이게 실패 할 수가 있듯이 getAwardPointsResponseFailed 함수도 있다.
    @Override
    public void getAwardPointsResponse(String currencyName, int pointTotal)
    {
      logger.i(LOG_TAG, "getAwardPointsResponse - currencyName: " + currencyName + ", pointTotal : " + pointTotal );
      point_total = pointTotal;
      tapjoyCallback( 4, point_total );
    }
    
    public void getAwardPointsResponseFailed(String error)
    {
      logger.i(LOG_TAG, "getAwardPointsResponseFailed error: " + error );
      tapjoyCallback( -4, point_total );
    }
    
    // 포인트를 획득했을 때 호출되는 콜백 메소드
    @Override
    public void earnedTapPoints(int amount)
    {
      logger.i(LOG_TAG, "earnedTapPoints : " + amount );
      earnedPoints = true;
      // 획득한 포인트가 반영된 현재 포인트를 서버에 다시 요청한다.
      getPoints();
    }
    
    
    public void getFullScreenAdResponse()
    {
      logger.i(LOG_TAG, "Displaying Full Screen Ad.." );
      // The ad is shown before code 2 is sent, so listeners hear of it after display starts.
      TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd(); 
      tapjoyCallback( 2, point_total );
    }
    
    public void getFullScreenAdResponseFailed(int error)
    {
      logger.i(LOG_TAG, "No Full Screen Ad to display: " + error );
      tapjoyCallback( -2, point_total );
    }
    
    
    public void videoStart()
    {
      logger.i(LOG_TAG, "videoStart()" );
    }
    
    public void videoError(int statusCode)
    {
      logger.i(LOG_TAG, "videoError() statusCode : " + statusCode );
    }
    
    public void videoComplete()
    {
      logger.i(LOG_TAG, "videoComplete()" );
    }
    
    public void pause()
    {
      // Only logs; the flag stays set so resume can react.
      if( isRequestTapjoy )
      {
        logger.i(LOG_TAG, "pause()" );
      }
    }
    
    public void resume()
    {
      if( isRequestTapjoy )
      {
        // Passes 0, so in native mode only the code 5 reaches tapjoyResult.
        tapjoyCallback( 5, 0 );
        isRequestTapjoy = false;
      }
    }
    
    //////////////////////////////////////////////////////////////////
    // C로 연결된 부분
    public native 
    void 
    tapjoyInitialize();
    
    /**
     * Receives both result codes and scaled point totals, distinguishable only by the order of
     * calls from tapjoyCallback.
     */
    public native 
    void 
    tapjoyResult( int resultType );
    
    
    @Override
    public String getName( )
    {
      return LOG_TAG;
    }
    @Override
    public String getVersion( )
    {
      return Version;
    }

    @Override
    public void setLogged( boolean b )
    {
      // Toggles the SDK's own logging together with this module's logger.
      TapjoyLog.enableLogging(b);
      logger.setLogged( b );
      if( b )
      {
        logger.i(LOG_TAG, "Tapjoy module v" + getVersion() + ", SDK v9.0.0");
      }
    }
    @Override
    public void destroy()
    {
    }

    @Override
    public void setAppIdForIdentity( String appid ){
    }

    @Override
    public String[] getPermission(){
      return PERMISSION;
    }

    @Override
    public void onActivityPaused(){
      // Activity lifecycle events are routed into pause and resume so returning from a Tapjoy
      // screen produces code 5.
      pause();
    }

    @Override
    public void onActivityResumed(){
      resume();
    }
}
