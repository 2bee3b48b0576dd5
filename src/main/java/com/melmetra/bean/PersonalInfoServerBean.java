/*
 * Gson target for the personal info answer, which fills the identity form.
 */
package com.melmetra.bean;

public class PersonalInfoServerBean {
    public String name;
    public String ktp;
    public String gender;
}
