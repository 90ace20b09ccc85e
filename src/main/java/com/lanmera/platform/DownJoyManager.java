/*
 * Wraps the Downjoy SDK for one game activity and passes its results to native code through
 * PlatformJni. initSdk stores the activity and builds the shared Downjoy instance that login,
 * charge, logout and showCenter all use, so it has to run first; destroy releases that instance
 * and clears the field. Login success hands the user id and token to XgamePlatform and native
 * code, and payment success forwards the order number. Every failure callback only logs. The
 * native init notice is posted 800 ms after SDK setup on the Globals handler rather than called
 * directly.
 */
package com.lanmera.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.DownjoyError;
import com.downjoy.util.Util;
import com.lanmera.common.jni.PlatformJni;
import com.lanmera.common.platform.XgamePlatform;
import com.dorvaza.xgame.Globals;

import java.net.URLEncoder;

public class DownJoyManager {
    /**
     * 商户ID
     */
    final String merchantId = "YOUR_MERCHANT_ID";
    /**
     * 应用ID
     */
    final String appId = "YOUR_APP_ID";
    /**
     * 分配给应用的key
     */
    final String appKey = "YOUR_APP_KEY";
    /**
     * 服务器区服号
     */
    final String serverSeqNum = "3";

    private final String TAG = "DownJoyManager_TAG";

    /**
     * Set by initSdk; login, charge and logout open their dialogs on this activity, while
     * showCenter uses the activity passed to it.
     */
    private Activity mContext = null;
    /**
     * Null until initSdk and again after destroy; the other public methods call it without a null
     * check, so they need a prior initSdk.
     */
    private Downjoy downjoy = null;


    public void loginVerify() {
        XgamePlatform.commonLoginVerify();
    }

    public void initSdk(Activity activity) {
        mContext = activity;
        downjoy = Downjoy.getInstance(mContext, merchantId, appId, serverSeqNum, appKey);
        // Keeps the SDK's floating icon hidden after the user has logged in.
        downjoy.showDownjoyIconAfterLogined(false);
        // nativeOnInit runs on the Globals handler 800 ms later, not inside this call, so native
        // code hears of init only after initSdk has returned.
        Globals.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PlatformJni.nativeOnInit();
            }

        }, 800);
    }

    public void login() {
        // A tap that Util.isFastDoubleClick reports as a quick repeat opens nothing, so a double
        // tap cannot open two login dialogs.
        if (!Util.isFastDoubleClick()) {
            downjoy.openLoginDialog(mContext, new CallbackListener() {

                @Override
                public void onLoginSuccess(Bundle bundle) {
                    String id = bundle.getString("dj_mid");
                    String username = bundle.getString("dj_username");
                    String nickname = bundle.getString("dj_nickname");
                    String token = bundle.getString("dj_token");
                    String infoStr = "mid:" + id + "\nusername:" + username + "\nnickname:" + nickname;
                    Log.d(TAG, infoStr);
                    // The token is stored with XgamePlatform before native code is told, so it is
                    // already set when nativeOpenYouaiGame runs; id and token go to native with a
                    // fixed 0 as the third argument.
                    XgamePlatform.setPlatformToken(token);
                    PlatformJni.nativeOpenYouaiGame(id, token, 0);

                }

                @Override
                public void onLoginError(DownjoyError djerror) {
                    int code = djerror.getMErrorCode();
                    String message = djerror.getMErrorMessage();
                    Log.d(TAG, "onLoginError:" + code + "|" + message);
                }

                @Override
                public void onError(Error error) {
                    String message = error.getMessage();
                    Log.d(TAG, "onError:" + message);
                }

            });
        }
    }

    public void charge(String strProductDescribe, float money, String cp_order_info) {
        if (!Util.isFastDoubleClick()) {

            // The charge string from XgamePlatform is URL-encoded with the platform default
            // charset and sent as the payment's extra info; money goes to the SDK unchanged.
            String extInfo = URLEncoder.encode(XgamePlatform.getChargStr());

            downjoy.openPaymentDialog(mContext, money, strProductDescribe, extInfo, new CallbackListener() {
                @Override
                public void onPaymentSuccess(String orderNo) {
                    Log.d(TAG, "payment success! \n orderNo:" + orderNo);
                    // Only the order number reaches native code; the error callbacks below just
                    // log.
                    PlatformJni.nativeChargeGame(orderNo);
                }

                @Override
                public void onPaymentError(DownjoyError djerror, String orderNo) {
                    int code = djerror.getMErrorCode();
                    String message = djerror.getMErrorMessage();
                    Log.d(TAG, "onPaymentError:" + code + "|" + message + "\n orderNo:" + orderNo);
                }

                @Override
                public void onError(Error error) {
                    String message = error.getMessage();
                    Log.d(TAG, "onError:" + message);
                }
            });

        }
    }

    public void logout() {
        // The logout result is only logged; nothing is reported to native code or XgamePlatform.
        downjoy.logout(mContext, new CallbackListener() {
            @Override
            public void onLogoutSuccess() {
                Log.d(TAG, "logout ok");
                //登出成功的回调
            }

            @Override
            public void onLogoutError(DownjoyError djerror) {
                int code = djerror.getMErrorCode();
                String message = djerror.getMErrorMessage();
                Log.d(TAG, "onLogoutError:" + code + "|" + message);
            }

            @Override
            public void onError(Error error) {
                String message = error.getMessage();
                Log.d(TAG, "onError:" + message);
            }
        });
    }

    //显示个人中心
    public void showCenter(Activity activity) {

        // Opens on the activity given here, which need not be the one stored by initSdk.
        downjoy.openMemberCenterDialog(activity, new CallbackListener() {

            @Override
            public void onSwitchAccountAndRestart() {
            }

            @Override
            public void onError(Error error) {
                String message = error.getMessage();
                Log.e(TAG, "showCenter --- onError :" + message);
            }
        });
    }

    public void destroy() {
        // A second call does nothing because downjoy is already null; initSdk must run again
        // before any other method is used.
        if (downjoy != null) {
            downjoy.destroy();
            downjoy = null;
        }
    }
}
