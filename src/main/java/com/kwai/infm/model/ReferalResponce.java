/*
 * The referral reply: an info text plus the flag inherited from DateResponce.
 */
package com.kwai.infm.model;

public class ReferalResponce extends DateResponce {
    private String info;

    public String getInfo() {
        return info;
    }
}
