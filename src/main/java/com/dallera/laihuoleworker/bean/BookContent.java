/*
 * Holds a response with a code, an error message and a list of Page entries, each carrying its
 * content text, page number and catalog name.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class BookContent {

    private int code;
    private String errmsg;
    private List<Page> data;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setData(List<Page> data) {
        this.data = data;
    }

    public List<Page> getData() {
        return data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getErrmsg() {
        return errmsg;
    }

    @Override
    public String toString() {
        // Concatenating data calls the list's toString, which uses Page.toString, so every page's
        // full Content text appears in the output; a null list prints as null.
        return "BookContent{" +
                "code=" + code +
                ", data=" + data +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so each Page needs an enclosing BookContent instance to be created.
     */
    public class Page {

        private String Content;
        /**
         * PageNo is stored as given; pages are not sorted or checked for gaps here.
         */
        private int PageNo;
        private String CatalogName;

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getPageNo() {
            return PageNo;
        }

        public void setPageNo(int pageNo) {
            PageNo = pageNo;
        }

        public String getCatalogName() {
            return CatalogName;
        }

        public void setCatalogName(String catalogName) {
            CatalogName = catalogName;
        }

        @Override
        public String toString() {
            return "Page{" +
                    "Content='" + Content + '\'' +
                    ", PageNo=" + PageNo +
                    ", CatalogName='" + CatalogName + '\'' +
                    '}';
        }
    }
}
