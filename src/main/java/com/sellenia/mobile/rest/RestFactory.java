/*
 * Builds the app's single Retrofit-backed RestSelleniaService on first use and hands back the same
 * instance on every later call.
 */
package com.sellenia.mobile.rest;

import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.net.ApiConnection;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestFactory {

    private static RestSelleniaService restSelleniaService = null;

    public static RestSelleniaService getSelleniaService() {


        // SessionCache.domen and the client are read only when the service is first built, so
        // later changes to them do not reach the cached service.
        if (restSelleniaService == null) {

            Retrofit retrofit = new Retrofit.Builder()
                    .client(ApiConnection.createClient())
                    .baseUrl(SessionCache.domen)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            restSelleniaService = retrofit.create(RestSelleniaService.class);
        }

        return restSelleniaService;
    }

}
