/*
 * Wraps the local copy of a picked photo that is passed to uploadPhoto.
 */
package com.melmetra.bean;

import java.io.File;

public class PhotoInfo {
    public File mFile;

    public PhotoInfo(File file) {
        mFile = file;
    }
}
