/*
 * The old text DNA a lock returns when it is added (cmdVersion below 12): "{ver|SDID|SPID|...}"
 * turned into JSON by BeanUtil with the DNAInfo_Fields names, so the field names here are those
 * keys. DNAKey is the lock's AES key (32 hex characters) and the three Authorized ids are the root,
 * user and temporary auth codes (hex).
 */
package com.talrilia.smart.ble.bean;

public class DNAInfo {
    private String ver;
    private String SDID;
    private String SPID;
    private String InitTag;
    private String flag;
    private String DNAKey;
    private String AuthorizedRoot;
    private String AuthorizedUser;
    private String temporaryAuthorizedID;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getSDID() {
        return SDID;
    }

    public void setSDID(String SDID) {
        this.SDID = SDID;
    }

    public String getSPID() {
        return SPID;
    }

    public void setSPID(String SPID) {
        this.SPID = SPID;
    }

    public String getInitTag() {
        return InitTag;
    }

    public void setInitTag(String InitTag) {
        this.InitTag = InitTag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDNAKey() {
        return DNAKey;
    }

    public void setDNAKey(String DNAKey) {
        this.DNAKey = DNAKey;
    }

    public String getAuthorizedRoot() {
        return AuthorizedRoot;
    }

    public void setAuthorizedRoot(String AuthorizedRoot) {
        this.AuthorizedRoot = AuthorizedRoot;
    }

    public String getAuthorizedUser() {
        return AuthorizedUser;
    }

    public void setAuthorizedUser(String AuthorizedUser) {
        this.AuthorizedUser = AuthorizedUser;
    }

    public String getTemporaryAuthorizedID() {
        return temporaryAuthorizedID;
    }

    public void setTemporaryAuthorizedID(String temporaryAuthorizedID) {
        this.temporaryAuthorizedID = temporaryAuthorizedID;
    }

    @Override
    public String toString() {
        return "DNAInfo{" + "ver=" + ver + ", " + "SDID=" + SDID + ", " + "SPID=" + SPID + ", " + "InitTag=" + InitTag + ", " + "flag=" + flag + ", " + "DNAKey=" + DNAKey + ", " + "AuthorizedRoot=" + AuthorizedRoot + ", " + "AuthorizedUser=" + AuthorizedUser + ", " + "temporaryAuthorizedID=" + temporaryAuthorizedID + "}";
    }
}
