/*
 * Wraps one Data record carrying a nickname and a headIcon string, with no result code at the
 * outer level.
 */
package com.dallera.laihuoleworker.bean;

public class FakeHead {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String nickName;
        private String headIcon;

        public String getNickName() {
            return nickName;
        }

        public String getHeadIcon() {
            return headIcon;
        }
    }
}
