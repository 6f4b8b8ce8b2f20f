/*
 * Holds only a data object with one enrolled flag, which is false unless filled.
 */
package com.dallera.laihuoleworker.bean;

public class WorkerInfo {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private boolean enrolled;

        public boolean getEnrolled() {
            return enrolled;
        }
    }
}
