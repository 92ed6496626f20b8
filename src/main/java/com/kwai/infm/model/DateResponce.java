/*
 * A reply holding only a flag string; ReferalResponce extends it.
 */
package com.kwai.infm.model;

public class DateResponce {
    private String flag;

    public String getFlag() {
        return flag;
    }
}
