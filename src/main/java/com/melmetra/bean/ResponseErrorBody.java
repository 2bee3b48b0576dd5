/*
 * Holds the message field of a server error answer's JSON body.
 */
package com.melmetra.bean;

public class ResponseErrorBody {
    public String message;
}
