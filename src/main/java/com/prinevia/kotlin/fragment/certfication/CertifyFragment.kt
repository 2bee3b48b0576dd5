/*
 * Shows the certification cards in a RecyclerView. It builds that list in code and adds it to
 * fragment_certify's root beside a state text. The fragment attaches to CertifyPresenter once the
 * view exists and detaches before the view is destroyed. The presenter answers through showCerts,
 * showNotLogin or showError, which switch between the list and the state text.
 */
package com.prinevia.kotlin.fragment.certfication

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melmetra.R
import com.melmetra.app.base.BaseFragment
import com.prinevia.kotlin.data.CertBean

/** The certification list: loads the cards each time it shows. */
class CertifyFragment : BaseFragment(), CertifiFraView {
    /**
     * Created with the fragment, so it outlives view recreation; only its view is attached and
     * detached.
     */
    private val presenter = CertifyPresenter()
    private lateinit var state: TextView
    private lateinit var recyclerView: RecyclerView

    override fun getLayoutId() = R.layout.fragment_certify

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        state = view.findViewById(R.id.text_view_state)
        // The cast throws unless the layout root is a ViewGroup; addView appends the list last,
        // and the tests' cards() expects it at index 1 of the state text's parent.
        recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        (view as ViewGroup).addView(recyclerView)
        // Attached here, before onResume's load, so the answer finds a view.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a certification screen refreshes the cards;
        // the tests' reload pauses and resumes for exactly this.
        presenter.loadCertifyData()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showCerts(certs: ArrayList<CertBean>) {
        recyclerView.adapter = CertAdapter(certs)
        state.visibility = View.GONE
    }

    override fun showNotLogin() = showState(R.string.please_login_first)

    override fun showError(e: Exception) = showState(R.string.error_occured)

    private fun showState(text: Int) {
        // Clearing the adapter empties the list, so old cards don't stay under the state text.
        recyclerView.adapter = null
        state.setText(text)
        state.visibility = View.VISIBLE
    }
}
