/*
 * Gson reads the latest loan application's status text into this field.
 */
package com.melmetra.bean;

public class LatestLoanAppBean {
    public String status;
}
