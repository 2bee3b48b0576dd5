/*
 * Loads certification progress for the certify screen, but only for a logged-in user; a logged-out
 * user gets the not-logged-in view. zipWith waits for both the progress call and the
 * latest-loan-application call to emit, then hands them on as one Pair. The network work runs on
 * the io scheduler and the results arrive on the main thread. From the progress it builds four
 * CertBean entries in a fixed order for the view. From the loan application it works out whether
 * that application is inactive and saves the flag through KryoCache. A missing progress result
 * takes the same path as a network failure.
 */
package com.prinevia.kotlin.fragment.certfication

import android.text.TextUtils
import com.melmetra.R
import com.melmetra.bean.LatestLoanAppBean
import com.melmetra.bean.ProgressBean
import com.melmetra.common.AppSession
import com.melmetra.common.network.ApiClient
import com.melmetra.view.camera.FaceDetectorPreImpl
import com.melmetra.view.fragment.contract.CertifyContract
import com.melmetra.widget.toast.ToastUtils
import com.prinevia.kotlin.data.CertBean
import com.x.leo.apphelper.data.cache.KryoCache
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.schedulers.Schedulers

class CertifyPresenter:FaceDetectorPreImpl<CertifiFraView>(), CertifyContract{

    override fun loadCertifyData() {
        if (AppSession.get().isLogin) {
            showLoading("")

            ApiClient.get().getProgress(AppSession.get().token(), true)
                    .zipWith(ApiClient.get().getLatestLoanApp(AppSession.get().token(),"certifyFragment"),
                            PairZipper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object: Subscriber<Pair<ProgressBean?, LatestLoanAppBean?>>(){
                        override fun onCompleted() {

                        }

                        // The loading indicator is dismissed and the toast shown even when the
                        // view is detached. Only the call to showError needs an attached view.
                        override fun onError(e: Throwable?) {
                            dismissLoading()
                            ToastUtils.show(R.string.error_occured)
                            if (isAttached()){
                                mView.showError(Exception(e))
                            }
                        }

                        override fun onNext(result: Pair<ProgressBean?, LatestLoanAppBean?>?) {
                            dismissLoading()

                            // A null progress result is treated as a failure. The whole pair is
                            // rejected, even when the loan application arrived.
                            if (result?.first==null){
                                onError(NullPointerException("result null"))
                            } else {
                                if (isAttached()) {

                                    /*Build the Cert list*/
                                    val certs:ArrayList<CertBean> = arrayListOf()
                                    // The order must stay file, personal info, contact,
                                    // employment. CertViewHolder picks the icon, label and target
                                    // activity from positions 0 to 3 in exactly this order.
                                    certs.add(CertBean(result?.first!!.isFilePart))
                                    certs.add(CertBean(result?.first!!.isPersonalInfoPart))
                                    certs.add(CertBean(result?.first!!.isContactPart))
                                    certs.add(CertBean(result?.first!!.isEmploymentPart))

                                    mView.showCerts(certs)

                                    // No loan application at all counts as inactive. Otherwise the
                                    // flag is true only for the five listed statuses. Any other
                                    // status, including a null one, gives false, because
                                    // TextUtils.equals with null against a non-null string is
                                    // false.
                                    val inactiveLoanApp = if(result?.second==null) true
                                    else {
                                        val status = result?.second!!.status
                                        TextUtils.equals(status, "CLOSED")
                                                || TextUtils.equals(status, "REJECTED")
                                                || TextUtils.equals(status, "PAID_OFF")
                                                || TextUtils.equals(status, "WITHDRAWN")
                                                || TextUtils.equals(status, "NOLOANAPP")
                                    }
                                    KryoCache.save(56, inactiveLoanApp)
                                }
                            }
                        }

                    })

        } else {
            if (isAttached()) {
                mView.showNotLogin()
            }
        }
    }


    /**
     * Combines one emission from each source into a Pair. Both sides are nullable, so the check in
     * onNext handles a missing progress.
     */
    private object PairZipper: Func2<ProgressBean?, LatestLoanAppBean?, Pair<ProgressBean?, LatestLoanAppBean?>>{
        override fun call(t1: ProgressBean?, t2: LatestLoanAppBean?): Pair<ProgressBean?, LatestLoanAppBean?> {
            return Pair(t1, t2)
        }

    }
}
