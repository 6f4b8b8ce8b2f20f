/*
 * Holds its status in resultCode, not code as the other replies here do, plus a data with fileId
 * and virtualPath strings; checks must read getResultCode.
 */
package com.dallera.laihuoleworker.bean;

public class UpdateIconAndName {

    private int resultCode;
    private Data data;

    public int getResultCode() {
        return resultCode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String fileId;
        private String virtualPath;

        public String getFileId() {
            return fileId;
        }

        public String getVirtualPath() {
            return virtualPath;
        }
    }
}
