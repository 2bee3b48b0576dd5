/*
 * The view side of the certification list: loading state, the cards, an error, or the signed-out
 * state.
 */
package com.prinevia.kotlin.fragment.certfication

import com.melmetra.app.base.presenter.BasePresenter
import com.prinevia.kotlin.data.CertBean

interface CertifiFraView : BasePresenter.LoadingView {
    fun showError(e: Exception)

    fun showCerts(certs: ArrayList<CertBean>)

    fun showNotLogin()
}
