/*
 * Holds a code and one version entry made of a version string and a list of description lines; the
 * list is null if it was never filled.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class VersionMessage {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String version;
        private List<String> description;

        public String getVersion() {
            return version;
        }

        public List<String> getDescription() {
            return description;
        }
    }
}
