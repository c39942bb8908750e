/*
 * One phone contact offered for a family invitation: name, phone number (spaces removed), the
 * letter the list sorts and groups it under, and whether the number is already invited.
 */
package com.alvalix.smart.contact;

public class Contact {

    private String name;
    private String phone;
    private String sortKey;
    private boolean invited;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public boolean isInvited() {
        return invited;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }
}
