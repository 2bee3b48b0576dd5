/*
 * Backs the identity screen. It loads the recorded files together with the user's personal info,
 * uploads a photo for OCR, and acknowledges submission. Each request shows loading first, runs on
 * the io scheduler, returns on the main thread and dismisses loading in its result callbacks. The
 * view is touched only while attached. An upload result is checked in two layers: a SUCCESS code
 * has its JSON data parsed into OcrResultBean.ResultData, and any other code shows the server
 * message. Failures are split too: an HTTP error body's message is shown as a toast, and any other
 * error hands the photo back to the view.
 */
package com.prinevia.kotlin.fragment.certfication

import android.text.TextUtils
import com.google.gson.Gson
import com.melmetra.R
import com.melmetra.app.base.presenter.BasePresenter
import com.melmetra.bean.PersonalInfoServerBean
import com.melmetra.bean.PhotoInfo
import com.melmetra.bean.RecordFilesResponse
import com.melmetra.bean.ResponseErrorBody
import com.melmetra.common.AppSession
import com.melmetra.common.network.ApiClient
import com.melmetra.common.network.FileUploadUtil
import com.melmetra.widget.toast.ToastUtils
import com.prinevia.kotlin.data.OcrResultBean
import com.prinevia.kotlin.utils.UserUtils
import retrofit2.adapter.rxjava.HttpException
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.schedulers.Schedulers

class IdentifyPresenter:BasePresenter<IdentifyFraView>(), IdentifyContract {

    override fun loadIdentifyData() {
        showLoading("")
        // The record files are fetched with the session token and the personal info with the user
        // id. zipWith emits only after both have responded, so one failure fails the pair.
        ApiClient.get().getRecordFiles(AppSession.get().token())
                .zipWith(ApiClient.get().getPersonalInfo(UserUtils.get().userId()), RecordPairZipper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Pair<RecordFilesResponse?, PersonalInfoServerBean?>?>(){
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        dismissLoading()
                        if (isAttached()) {
                            mView.showError(e)
                        }
                    }

                    override fun onNext(t: Pair<RecordFilesResponse?, PersonalInfoServerBean?>?) {
                        dismissLoading()
                        if (isAttached()) {
                            mView.showRecordInfo(t!!)
                        }
                    }

                })

    }


    /**
     * Sends the photo's file with the session token. Every outcome ends in onNext or onError, and
     * both dismiss the loading indicator.
     */
    override fun uploadPhoto(photoInfo: PhotoInfo) {
        showLoading("")
        FileUploadUtil.upload(photoInfo.mFile, AppSession.get().token())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<OcrResultBean>() {
                    override fun onNext(bean: OcrResultBean?) {
                        dismissLoading()
                        if (isAttached() && bean != null) {
                            if (TextUtils.equals("SUCCESS",bean.code)) {
                                try{
                                    // If the data JSON cannot be parsed, the exception goes
                                    // through onError. It is not an HttpException, so the view
                                    // gets showUploadError with the same photo.
                                    val resultData = Gson().fromJson<OcrResultBean.ResultData>(bean.data, OcrResultBean.ResultData::class.java)
                                    mView.showOcrResult(resultData)

                                }catch (ex:Exception){
                                    onError(ex)
                                }

                            } else {
                                mView.showErrorMessage(bean.message)
                            }
                        } else {
                            // This branch covers a detached view as well as a null result. When
                            // detached, onError only dismisses loading again and shows nothing.
                            onError(Exception())
                        }
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        dismissLoading()
                        if (isAttached()) {
                            if (e != null && e is HttpException) {
                                try{
                                    // The error body is read as a string and parsed as
                                    // ResponseErrorBody. Any throw while reading or parsing falls
                                    // back to the generic error message.
                                    val responseBody = e.response()?.errorBody()?.string()
                                    val responseErrorBody = Gson().fromJson(responseBody, ResponseErrorBody::class.java)
                                    ToastUtils.show("${responseErrorBody?.message}")
                                }catch (e:Throwable){
                                    ToastUtils.show(R.string.error_occured)
                                }
                            } else {
                                // Network and parsing failures that are not HTTP errors pass the
                                // original PhotoInfo back to the view.
                                mView.showUploadError(photoInfo)
                            }
                        }

                    }
                })
    }

    override fun submitInfo(name: String, ktp: String, gender: String) {

        if (isAttached()){
            mView.showSubmitSuccess()
        }

    }

    /**
     * Pairs the record files response with the personal info, which may be null.
     */
    private object RecordPairZipper: Func2<RecordFilesResponse, PersonalInfoServerBean?, Pair<RecordFilesResponse, PersonalInfoServerBean?>>{
        override fun call(t1: RecordFilesResponse, t2: PersonalInfoServerBean?): Pair<RecordFilesResponse, PersonalInfoServerBean?> {
            return Pair(t1, t2)
        }

    }

}
