package com.kwai.infm.model;

/**
 * The user id and the woven key. The other requests carry these two as well.
 */
public class DateRequest {
    /**
     * Subclasses inherit both fields, so every request carries the user id and the key.
     */
    private String mUsr;
    private String Alter;

    public void setmUsr(String mUsr) {
        this.mUsr = mUsr;
    }

    public void setAlter(String alter) {
        Alter = alter;
    }
}
