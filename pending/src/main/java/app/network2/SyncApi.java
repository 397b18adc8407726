package app.network2;

import app.calls.Call;
import app.http.Body;
import app.http.Header;
import app.http.Multipart;
import app.http.POST;
import app.http.Part;
import app.reactive.ApiCall;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each method posts a caller-built body. Call and ApiCall variants share the paths peer_sync/get
 * and request, differing only in return type.
 */
public interface SyncApi {
    @POST("request")
    Call<String> postRequest(@Body RequestBody body);

    @POST("peer_sync/get")
    Call<String> getPeerSync(@Body RequestBody body);

    @POST("peer_sync")
    Call<String> postPeerSync(@Body RequestBody body);

    @POST("peer_sync/get")
    ApiCall<String> getPeerSyncSingle(@Body RequestBody body);

    @POST("peer_sync/batch")
    Call<String> postPeerSyncBatch(@Body RequestBody body);

    /**
     * The jwt travels as a header, separate from the multipart file part.
     */
    @Multipart
    @POST("cloud_backups/upload")
    ApiCall<String> uploadCloudBackup(
            @Header("jwt") String jwt,
            @Part MultipartBody.Part rawFile
    );

    @POST("request")
    ApiCall<String> postRequestSingle(@Body RequestBody body);
}
