/*
 * The reply to the Profit request: three amounts, kept as the strings the server sends and not
 * parsed here.
 */
package com.kwai.infm.model;

public class ProfitResponce {
    private String enAll;
    private String enCrntBal;
    private String enUsed;

    public String getEnAll() {
        return enAll;
    }

    public String getEnCrntBal() {
        return enCrntBal;
    }

    public String getEnUsed() {
        return enUsed;
    }
}
