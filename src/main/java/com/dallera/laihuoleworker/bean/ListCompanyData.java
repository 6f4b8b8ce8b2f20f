/*
 * Holds an int code, an error message and a list of company/project records. Each record has an
 * ID, logo, name, image, two address strings and a list of type names. Only getters, setters and
 * toString are provided, and toString relies on each record's own toString to print the list.
 */
package com.dallera.laihuoleworker.bean;

import java.util.List;

public class ListCompanyData {
    private int code;
    private List<CompanyData> data;
    private String errmsg;

    public void setCode(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    public void setData(List<CompanyData> data) {
        this.data = data;
    }
    public List<CompanyData> getData() {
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
        // Concatenating data calls List.toString, which calls CompanyData.toString on each
        // element; a null list prints as null and an empty one as [].
        return "ListCompanyData{" +
                "code=" + code +
                ", data=" + data +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    /**
     * An inner, non-static class, so each instance holds a reference to an enclosing
     * ListCompanyData and code outside must create it as outer.new CompanyData().
     */
    public class CompanyData {
        private String projectid;
        private String companylogo;
        private String name;
        private String projectimage;
        private String ssxaddress;
        private String address;
        /**
         * Holds a list of strings rather than a single value, and stays null until set.
         */
        private List<String> proftypename;

        public void setProjectid(String projectid) {
            this.projectid = projectid;
        }
        public String getProjectid() {
            return projectid;
        }

        public void setCompanylogo(String companylogo) {
            this.companylogo = companylogo;
        }
        public String getCompanylogo() {
            return companylogo;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setProjectimage(String projectimage) {
            this.projectimage = projectimage;
        }
        public String getProjectimage() {
            return projectimage;
        }

        public void setSsxaddress(String ssxaddress) {
            this.ssxaddress = ssxaddress;
        }
        public String getSsxaddress() {
            return ssxaddress;
        }

        public void setAddress(String address) {
            this.address = address;
        }
        public String getAddress() {
            return address;
        }

        public void setProftypename(List<String> proftypename) {
            this.proftypename = proftypename;
        }
        public List<String> getProftypename() {
            return proftypename;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, while the list is printed through its
            // own toString, for example proftypename=[a, b].
            return "CompanyData{" +
                    "projectid='" + projectid + '\'' +
                    ", companylogo='" + companylogo + '\'' +
                    ", name='" + name + '\'' +
                    ", projectimage='" + projectimage + '\'' +
                    ", ssxaddress='" + ssxaddress + '\'' +
                    ", address='" + address + '\'' +
                    ", proftypename=" + proftypename +
                    '}';
        }
    }
}
