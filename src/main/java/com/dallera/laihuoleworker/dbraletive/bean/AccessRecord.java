/*
 * Stores one access record: key, user id, page id, access time text, residence time and client
 * type, with no logic beyond getters and setters.
 */
package com.dallera.laihuoleworker.dbraletive.bean;

public class AccessRecord {
    /**
     * id is a boxed Long so it can be null, and the DAO then leaves it unbound so the database
     * assigns the key.
     */
    private Long id;
    private String userId;
    private int pageId;
    private String accessTimes;
    private long residenceTime;

    /**
     * Parameter order matches the column order the DAO reads from a cursor, and readEntity depends
     * on it.
     */
    public AccessRecord(Long id, String userId, int pageId, String accessTimes, long residenceTime, int ClientType) {
        this.id = id;
        this.userId = userId;
        this.pageId = pageId;
        this.accessTimes = accessTimes;
        this.residenceTime = residenceTime;
        this.ClientType = ClientType;
    }


    public AccessRecord() {
    }

    private int ClientType;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getAccessTimes() {
        return accessTimes;
    }

    public void setAccessTimes(String accessTimes) {
        this.accessTimes = accessTimes;
    }

    public long getResidenceTime() {
        return residenceTime;
    }

    public void setResidenceTime(long residenceTime) {
        this.residenceTime = residenceTime;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }
}
