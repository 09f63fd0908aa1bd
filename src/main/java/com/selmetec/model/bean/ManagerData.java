/*
 * Holds a mutable record of two int counts, two strings and a list of nested SubUser records, each
 * field reached only through its getter and setter pair. No value is checked or derived: each
 * setter stores its argument as given and each getter returns the stored field. The list getter
 * therefore returns the same List object that was set, not a copy, so changes made through it show
 * up in this record.
 */
package com.selmetec.model.bean;

import java.util.List;

public class ManagerData {
    private int accountAvail;
    private int userAccount;
    private String inviCode;
    private String expiryDate;
    /**
     * Stays null until setAccountList is called, so callers that iterate it must handle null as
     * well as an empty list.
     */
    private List<SubUser> accountList;

    public int getAccountAvail() {
        return accountAvail;
    }

    public void setAccountAvail(int accountAvail) {
        this.accountAvail = accountAvail;
    }

    public int getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(int userAccount) {
        this.userAccount = userAccount;
    }

    public String getInviCode() {
        return inviCode;
    }

    public void setInviCode(String inviCode) {
        this.inviCode = inviCode;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public List<SubUser> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<SubUser> accountList) {
        this.accountList = accountList;
    }

    /**
     * Being static, a SubUser can be built without any ManagerData instance. All its counters
     * except member are kept as strings, so any arithmetic on them needs the caller to parse them
     * first.
     */
    public static class SubUser {
        private String clickCount;
        private String phone;
        private String name;
        private String adCount;
        private String uid;
        /**
         * The only int field in SubUser, so it reads as 0 when never set, while the string fields
         * read as null.
         */
        private int member;
        private String viewCount;
        private String endDate;

        public String getClickCount() {
            return clickCount;
        }

        public void setClickCount(String clickCount) {
            this.clickCount = clickCount;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAdCount() {
            return adCount;
        }

        public void setAdCount(String adCount) {
            this.adCount = adCount;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getMember() {
            return member;
        }

        public void setMember(int member) {
            this.member = member;
        }

        public String getViewCount() {
            return viewCount;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }

}
