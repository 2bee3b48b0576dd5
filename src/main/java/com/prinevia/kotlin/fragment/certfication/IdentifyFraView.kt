/*
 * Callbacks through which the identity presenter reaches the form. They cover the loaded record
 * files and personal info, passed as a pair in which either part may be null, OCR fields that fill
 * the form, error toasts, a failed upload and a finished submit.
 */
package com.prinevia.kotlin.fragment.certfication

import com.melmetra.app.base.presenter.BasePresenter
import com.melmetra.bean.PersonalInfoServerBean
import com.melmetra.bean.PhotoInfo
import com.melmetra.bean.RecordFilesResponse
import com.prinevia.kotlin.data.OcrResultBean

interface IdentifyFraView : BasePresenter.LoadingView {
    fun showError(e: Throwable?)

    fun showRecordInfo(info: Pair<RecordFilesResponse?, PersonalInfoServerBean?>)

    fun showOcrResult(result: OcrResultBean.ResultData)

    fun showErrorMessage(message: String?)

    fun showUploadError(photoInfo: PhotoInfo)

    fun showSubmitSuccess()
}
