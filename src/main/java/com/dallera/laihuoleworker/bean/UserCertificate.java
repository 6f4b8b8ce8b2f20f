/*
 * Holds code, errmsg and a list of certificates, each an ID, a description and an imageUrl. Fields
 * have no setters, so they stay null or 0 unless filled by reflection.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class UserCertificate {

    private int code;
    private List<Data> data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public static class Data {

        private String ID;
        private String description;
        private String imageUrl;

        public String getID() {
            return ID;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
