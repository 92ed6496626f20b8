/*
 * The reply to the Group request: a list of Child entries, one per row of the group list.
 */
package com.kwai.infm.model;

import java.util.List;

public class GroupResponce {
    private List<Child> childs;

    public List<Child> getChilds() {
        return childs;
    }

    public void setChilds(List<Child> childs) {
        this.childs = childs;
    }

    /**
     * A member the user referred, with the count of members that one referred.
     */
    public static class Child {
        /**
         * All three fields are strings taken from the reply; none of them is parsed here.
         */
        private String signinId;
        private String mUsrName;
        /**
         * Kept as the string the server sends.
         */
        private String child;

        public String getSigninId() {
            return signinId;
        }

        public String getmUsrName() {
            return mUsrName;
        }

        public String getChild() {
            return child;
        }
    }
}
