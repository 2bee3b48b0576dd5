package com.prinevia.kotlin.data

/** The server's OCR of an identity card; data is the JSON text of a ResultData. */
class OcrResultBean(val code: String?, val message: String?, val data: String?) {
    class ResultData(val name: String?, val ktp: String?, val gender: String?)
}
