/*
 * The body of the referral update: the new code in mUsrReferal, plus the inherited user id and
 * key.
 */
package com.kwai.infm.model;

public class ReferalRequest extends DateRequest {
    private String mUsrReferal;

    public void setmUsrReferal(String mUsrReferal) {
        this.mUsrReferal = mUsrReferal;
    }
}
