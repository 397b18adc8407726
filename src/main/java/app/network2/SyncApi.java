/*
 * Retrofit service interface whose methods each POST to one relative path and type the response
 * body as a String. Each exposes it either as a Call that is run explicitly or as an RxJava
 * Single.
 */
package app.network2;

import io.reactivex.rxjava3.core.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Each method posts a caller-built body. Call and Single variants share the paths peer_sync/get
 * and request, differing only in return type.
 */
public interface SyncApi {
    /**
     * Several methods map to request with the same body parameter, so the server receives the same
     * kind of request from each; only the method name tells callers apart.
     */
    @POST("request")
    Call<String> postRequest(@Body RequestBody body);

    @POST("peer_sync/get")
    Call<String> getPeerSync(@Body RequestBody body);

    @POST("peer_sync")
    Call<String> postPeerSync(@Body RequestBody body);

    @POST("peer_sync/get")
    Single<String> getPeerSyncSingle(@Body RequestBody body);

    @POST("peer_sync/get")
    Single<String> getPeerSyncsSingle(@Body RequestBody body);

    @POST("peer_sync/batch")
    Call<String> postPeerSyncBatch(@Body RequestBody body);

    /**
     * Multipart upload: the jwt argument is sent as a header named jwt and rawFile as one part of
     * the multipart body. uploadBackup below sends the same request.
     */
    @Multipart
    @POST("cloud_backups/upload")
    Single<String> uploadCloudBackup(
            @Header("jwt") String jwt,
            @Part MultipartBody.Part rawFile
    );

    @POST("request")
    Single<String> postRequestSingle(@Body RequestBody body);

    @POST("request")
    Call<String> getRequest(@Body RequestBody body);

    @POST("request")
    Single<String> getRequestSingle(@Body RequestBody body);

    @POST("request")
    Call<String> postJwt(@Body RequestBody body);

    @POST("request")
    Call<String> getUpdateCompanyData(@Body RequestBody body);

    @POST("request")
    Call<String> fetchUserDevices(@Body RequestBody body);

    @Multipart
    @POST("cloud_backups/upload")
    Single<String> uploadBackup(@Header("jwt") String jwt, @Part MultipartBody.Part rawFile);
}
