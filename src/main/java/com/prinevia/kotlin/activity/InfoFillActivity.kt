package com.prinevia.kotlin.activity

import android.app.Activity
import android.os.Bundle
import com.prinevia.kotlin.fragment.certfication.IdentifyFragment

/** Hosts the identity screen; its intent's "need obtain data" makes it load the existing data. */
class InfoFillActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(android.R.id.content, IdentifyFragment()).commit()
        }
    }
}
