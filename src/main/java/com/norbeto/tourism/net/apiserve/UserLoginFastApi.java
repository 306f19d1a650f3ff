/*
 * Logs a user in by phone number and verification code through user/fastlog by POST, always from
 * the network. loginFastAction stores both values and starts the request. The callback reports
 * start, success or failure to the listener. Success depends on the base listener's isSucceed
 * after super.onSuccess, so a server-side error in a delivered reply becomes a failure with
 * getError's text. Every listener call is skipped when no listener was given.
 */
package com.norbeto.tourism.net.apiserve;

import android.app.Activity;

import com.norbeto.tourism.bean.LoginModel;
import com.norbeto.tourism.net.BaseRequest;
import com.norbeto.tourism.net.IHttpListener;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.util.HashMap;
import java.util.Map;

public class UserLoginFastApi extends BaseRequest<LoginModel> {

        /**
         * Both fields start empty and are sent as-is until loginFastAction sets them.
         */
        private String phone = "";
        private String code = "";

        public UserLoginFastApi(Activity activity, final OnLoginFastListener loginListener) {
            super("user/fastlog");
            setHttpListener(new IHttpListener<LoginModel>(activity) {
                @Override
                public void onStart(AbstractRequest<LoginModel> request) {
                    if (loginListener != null) {
                        loginListener.loginFastStart();
                    }
                }

                @Override
                public void onSuccess(LoginModel data, Response<LoginModel> response) {
                    super.onSuccess(data, response);
                    // isSucceed is checked after super.onSuccess; only a reply it accepts reaches
                    // loginFastSucceed.
                    if (isSucceed()) {
                        if (loginListener != null) {
                            loginListener.loginFastSucceed(data);
                        }
                    } else {
                        if (loginListener != null) {
                            loginListener.loginFastFailed(getError());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, Response<LoginModel> response) {
                    super.onFailure(e, response);
                    if (loginListener != null) {
                        // A transport error reports getError from the base listener, not the
                        // exception's message.
                        loginListener.loginFastFailed(getError());
                    }
                }
            });
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<String, String>();
            // Only the phone number and code are sent; no password is part of this login.
            params.put("phone", phone);
            params.put("code", code);
            return params;
        }

        @Override
        public HttpMethods getHttpMethod() {
            return HttpMethods.Post;
        }

        @Override
        public CacheMode getCacheMode() {
            return CacheMode.NetOnly;
        }

        /**
         * Both values must be stored before startApi, since getParams reads them when the request
         * is built.
         */
        public void loginFastAction(String phone, String code) {
            this.phone = phone;
            this.code = code;
            startApi();
        }

        /**
         * loginFastFailed gets the same getError text for server-side and transport failures.
         */
        public interface OnLoginFastListener {
            void loginFastStart();

            void loginFastSucceed(LoginModel data);

            void loginFastFailed(String errMsg);
        }


}
