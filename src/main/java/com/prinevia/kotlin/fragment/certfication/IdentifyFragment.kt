/*
 * When its view is created, the form wires the upload button to the system content picker and the
 * submit button to the presenter. If the host intent's "need obtain data" extra is true, it also
 * asks the presenter for stored data. A picked image is copied into the cache directory and passed
 * on for upload. The presenter answers by filling the three fields or by calling the toast
 * methods.
 */
package com.prinevia.kotlin.fragment.certfication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.melmetra.R
import com.melmetra.app.base.BaseFragment
import com.melmetra.bean.PersonalInfoServerBean
import com.melmetra.bean.PhotoInfo
import com.melmetra.bean.RecordFilesResponse
import com.melmetra.widget.toast.ToastUtils
import com.prinevia.kotlin.data.OcrResultBean
import java.io.File

/**
 * Request code that ties onActivityResult back to the picker; a result with any other code is
 * ignored.
 */
private const val PICK_PHOTO = 1

/** The identity form, filled from the personal info or an identity card photo. */
class IdentifyFragment : BaseFragment(), IdentifyFraView {
    private val presenter = IdentifyPresenter()
    private lateinit var recordFiles: TextView
    private lateinit var name: EditText
    private lateinit var ktp: EditText
    private lateinit var gender: EditText

    override fun getLayoutId() = R.layout.fragment_identify

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recordFiles = view.findViewById(R.id.text_view_record_files)
        name = view.findViewById(R.id.edit_text_name)
        ktp = view.findViewById(R.id.edit_text_ktp)
        gender = view.findViewById(R.id.edit_text_gender)
        view.findViewById<View>(R.id.button_upload_photo).setOnClickListener {
            // Started from the fragment, so the result comes to this fragment's onActivityResult;
            // any app that offers images may answer.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO)
        }
        view.findViewById<View>(R.id.button_submit).setOnClickListener {
            // Sends the raw text of the three fields, empty strings included, with no checks made
            // here.
            presenter.submitInfo(name.text.toString(), ktp.text.toString(), gender.text.toString())
        }
        // Attached before loadIdentifyData, so its answer finds the view.
        presenter.attachView(this)
        // Defaults to false, so an intent without the extra opens an empty form; the tests expect
        // the identity card's tap to set it true once isFilePart is true.
        if (activity.intent.getBooleanExtra("need obtain data", false)) {
            presenter.loadIdentifyData()
        }
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /** Copies the picked photo to a file and uploads it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        // A cancelled pick, or one with no Uri, does nothing.
        if (requestCode != PICK_PHOTO || resultCode != Activity.RESULT_OK || uri == null) return
        // A fixed name, so each pick overwrites the last copy; upload errors show this name, for
        // example "Upload failed: identity_card".
        val file = File(activity.cacheDir, "identity_card")
        // Read through the ContentResolver because the Uri may be content:, which File cannot
        // open; !! throws if the resolver gives no stream, and use closes both streams even when
        // the copy fails.
        activity.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        presenter.uploadPhoto(PhotoInfo(file))
    }

    override fun showRecordInfo(info: Pair<RecordFilesResponse?, PersonalInfoServerBean?>) {
        // A null answer or null files list leaves nothing after the label; the names are joined
        // with ", ", so ["ktp.jpg"] shows "Record files: ktp.jpg".
        recordFiles.text = getString(R.string.record_files, info.first?.files.orEmpty().joinToString())
        // Null personal info leaves the form as it is.
        info.second?.let { fill(it.name, it.ktp, it.gender) }
    }

    override fun showOcrResult(result: OcrResultBean.ResultData) = fill(result.name, result.ktp, result.gender)

    private fun fill(name: String?, ktp: String?, gender: String?) {
        // TextView treats null text as empty, so a missing field clears its box.
        this.name.setText(name)
        this.ktp.setText(ktp)
        this.gender.setText(gender)
    }

    /**
     * The Throwable is dropped, so every error shows the same string.
     */
    override fun showError(e: Throwable?) = ToastUtils.show(R.string.error_occured)

    /**
     * The string template turns a null message into the text "null".
     */
    override fun showErrorMessage(message: String?) = ToastUtils.show("$message")

    override fun showUploadError(photoInfo: PhotoInfo) =
            ToastUtils.show(getString(R.string.upload_failed, photoInfo.mFile.name))

    override fun showSubmitSuccess() {
        ToastUtils.show(R.string.submit_success)
        // Closes the host activity right after the toast; the toast still shows because it uses
        // the Application context.
        activity.finish()
    }
}
