/*
 * Gson fills these from the progress answer; any field the answer leaves out stays false.
 */
package com.melmetra.bean;

public class ProgressBean {
    public boolean isFilePart;
    public boolean isPersonalInfoPart;
    public boolean isContactPart;
    public boolean isEmploymentPart;
}
