/*
 * The reply to the Notification request: a list of notes, which NotificationFragment shows one per
 * row.
 */
package com.kwai.infm.model;

import java.util.List;

public class NotiResponce {
    private List<Notificationlist> notificationlists;

    public List<Notificationlist> getNotificationlists() {
        return notificationlists;
    }

    public void setNotificationlists(List<Notificationlist> notificationlists) {
        this.notificationlists = notificationlists;
    }

    public static class Notificationlist {
        /**
         * The tests read this text from each row's tv_news view, oldest first.
         */
        private String note;

        public String getNote() {
            return note;
        }
    }
}
