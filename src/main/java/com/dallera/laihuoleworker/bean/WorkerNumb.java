/*
 * Holds a result made of an integer code, a nested Data payload and an error message, where Data
 * carries a boss id string plus worker and booking counts. Every member only stores or returns a
 * value with no checks, so ints read 0 and references null until set.
 */
package com.dallera.laihuoleworker.bean;

public class WorkerNumb {
    private int code;
    private Data data;
    private String errmsg;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Data is an inner, non-static class, so creating one directly needs an enclosing WorkerNumb
     * instance.
     */
    public class Data {
        private int bookingcount;
        private String bossid;
        private int workercount;

        public void setBossid(String bossid) {
            this.bossid = bossid;
        }

        public String getBossid() {
            return bossid;
        }

        public void setWorkercount(int workercount) {
            this.workercount = workercount;
        }

        public int getWorkercount() {
            return workercount;
        }

        public void setBookingcount(int bookingcount) {
            this.bookingcount = bookingcount;
        }

        public int getBookingcount() {
            return bookingcount;
        }
    }
}
