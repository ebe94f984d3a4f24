package ca.drasavik.admin.kuaicheuser.repository.network.Rest;

import android.content.Context;

import ca.drasavik.admin.kuaicheuser.Global;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the booking API: JSON bodies through Gson, calls as RxJava 2
 * Maybes.
 */
public class ApiClient {

    public static ApiInterface getApiClient(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Global.server)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(ApiInterface.class);
    }
}
