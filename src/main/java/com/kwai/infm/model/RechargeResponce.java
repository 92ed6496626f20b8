/*
 * The reply to Recharge; the tests find info shown in the recharge screen's dialog.
 */
package com.kwai.infm.model;

public class RechargeResponce {
    private String info;

    public String getInfo() {
        return info;
    }
}
