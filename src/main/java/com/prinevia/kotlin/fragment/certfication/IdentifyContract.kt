/*
 * Presenter calls for the identity screen: load stored data, upload a card photo, submit the three
 * fields.
 */
package com.prinevia.kotlin.fragment.certfication

import com.melmetra.bean.PhotoInfo

interface IdentifyContract {
    fun loadIdentifyData()

    fun uploadPhoto(photoInfo: PhotoInfo)

    fun submitInfo(name: String, ktp: String, gender: String)
}
