/*
 * A contract with one call, which loads the certification data.
 */
package com.melmetra.view.fragment.contract;

public interface CertifyContract {
    void loadCertifyData();
}
