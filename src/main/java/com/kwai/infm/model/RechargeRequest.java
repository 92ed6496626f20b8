/*
 * The body of the Recharge request. It adds signinId, enamt and opId, all strings set by the
 * caller, to the inherited user id and key.
 */
package com.kwai.infm.model;

public class RechargeRequest extends DateRequest {
    private String signinId;
    private String enamt;
    private String opId;

    public void setSigninId(String signinId) {
        this.signinId = signinId;
    }

    public void setEnamt(String enamt) {
        this.enamt = enamt;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }
}
