/*
 * The reply to the History request, a list of WdAppealList entries. HistoryFragment stores this
 * whole list in each row entry it builds.
 */
package com.kwai.infm.model;

import java.util.List;

public class HistoryResponce {
    private List<WdAppealList> wdAppealLists;

    public List<WdAppealList> getWdAppealLists() {
        return wdAppealLists;
    }

    public void setWdAppealLists(List<WdAppealList> wdAppealLists) {
        this.wdAppealLists = wdAppealLists;
    }

    /**
     * One recharge request; isGiven is "true" once it was granted.
     */
    public static class WdAppealList {
        private String no;
        private String reqstAmt;
        private String date;
        /**
         * This is a string, not a boolean. The tests expect a granted entry to show as Success and
         * a new one as Pending.
         */
        private String isGiven;

        public String getNo() {
            return no;
        }

        public String getReqstAmt() {
            return reqstAmt;
        }

        public String getDate() {
            return date;
        }

        public String getIsGiven() {
            return isGiven;
        }
    }
}
