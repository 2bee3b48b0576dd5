/*
 * Builds one Retrofit client for the server's REST calls. Gson converts the JSON, and each call
 * comes back as an RxJava Observable. The Api interface lists the endpoints; all but
 * getPersonalInfo send the session token in the X-AUTH-TOKEN header. get() creates the client on
 * its first call and reuses it after that.
 */
package com.melmetra.common.network;

import com.melmetra.R;
import com.melmetra.app.App;
import com.melmetra.bean.LatestLoanAppBean;
import com.melmetra.bean.PersonalInfoServerBean;
import com.melmetra.bean.ProgressBean;
import com.melmetra.bean.RecordFilesResponse;
import com.prinevia.kotlin.data.OcrResultBean;

import okhttp3.MultipartBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/** The lender's server; its base URL is the base_url setting. */
public final class ApiClient {
    static final String TOKEN = "X-AUTH-TOKEN";
    /**
     * Created once by get() and kept for the life of the process.
     */
    private static Api api;

    public interface Api {
        /**
         * includeFiles is a Boolean, so passing null leaves the query parameter out; the tests
         * expect the call progress?includeFiles=true.
         */
        @GET("progress")
        Observable<ProgressBean> getProgress(@Header(TOKEN) String token, @Query("includeFiles") Boolean includeFiles);

        /** No loan application: an empty answer, read as null. */
        @GET("loanapp/latest")
        Observable<LatestLoanAppBean> getLatestLoanApp(@Header(TOKEN) String token, @Query("from") String from);

        /**
         * Its files list becomes the record files line on the identity screen.
         */
        @GET("record/files")
        Observable<RecordFilesResponse> getRecordFiles(@Header(TOKEN) String token);

        /**
         * Takes the user id as a query parameter and sends no token header.
         */
        @GET("personalinfo")
        Observable<PersonalInfoServerBean> getPersonalInfo(@Query("userId") String userId);

        /**
         * A multipart POST with one part; FileUploadUtil builds that part under the form name
         * "file".
         */
        @Multipart
        @POST("upload")
        Observable<OcrResultBean> upload(@Header(TOKEN) String token, @Part MultipartBody.Part file);
    }

    /**
     * Synchronized, so two threads calling at once for the first time still get a single client.
     */
    public static synchronized Api get() {
        if (api == null) {
            // Retrofit's Builder throws unless the base URL ends with a slash; the relative paths
            // above then resolve under it.
            api = new Retrofit.Builder()
                    .baseUrl(App.get().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
