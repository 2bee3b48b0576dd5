/*
 * Gson target for the record files answer; files stays null if the answer leaves it out.
 */
package com.melmetra.bean;

import java.util.List;

public class RecordFilesResponse {
    public List<String> files;
}
