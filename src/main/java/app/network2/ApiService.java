package app.network2;

import io.reactivex.rxjava3.core.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the device-sync use cases; the body carries the signed jwt.
 */
public interface ApiService {
    @POST("request")
    Single<String> requestUserDevices(@Body RequestBody body);

    /** Any other signed request (its event names it). */
    @POST("request")
    Single<String> postRequest(@Body RequestBody body);
}
