/*
 * Uploads an image file as a multipart part named "file" that keeps the file's own name, sending
 * the token with it through ApiClient, and returns the OCR result as an Observable.
 */
package com.melmetra.common.network;

import com.prinevia.kotlin.data.OcrResultBean;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

public final class FileUploadUtil {
    public static Observable<OcrResultBean> upload(File file, String token) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return ApiClient.get().upload(token, MultipartBody.Part.createFormData("file", file.getName(), body));
    }
}
