/*
 * Lazily builds one Retrofit instance on first use, pointed at Confige.BaseUrl with Gson parsing
 * JSON bodies, and hands that same instance to every later caller.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // Because the built client is kept, changing Confige.BaseUrl after the first call has no
        // effect.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Confige.BaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
