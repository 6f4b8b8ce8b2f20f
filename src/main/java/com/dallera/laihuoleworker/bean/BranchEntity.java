/*
 * One named group with an id and a nested list of Books, each holding only a book id and name, so
 * the two levels form a group-then-item tree.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class BranchEntity {

    private String id;
    private String name;
    private List<Books> books;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Books> getBooks() {
        return books;
    }

    public static class Books {

        private String bookid;
        private String bookname;

        public String getBookid() {
            return bookid;
        }

        public String getBookname() {
            return bookname;
        }
    }
}
