/*
 * Holds a list response of PersonalAuditInfo rows in dataList, each row carrying an id, a unit
 * name, a portrait path, a person name and a phone as Strings. getDataList creates and stores an
 * empty ArrayList on the first call when the field is null, so repeated calls return the same list
 * and never null. setDataList keeps the passed reference, and a null set this way is replaced
 * again on the next get.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetPersonalAuditListRetInfo extends CommonListAsyncTaskRetInfoVO {
    List<PersonalAuditInfo> dataList;

    public List<PersonalAuditInfo> getDataList() {
        if(dataList == null){
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<PersonalAuditInfo> dataList) {
        this.dataList = dataList;
    }

    public static class PersonalAuditInfo implements Serializable{
        /**
         * This id has the same field name and type as the one in
         * GetPersonalAuditDetailRetInfo.AuditInfo. These rows carry no IsEdit flags.
         */
        String ucml_contactoid;
        String orgname_dbt;
        String headportraitpath;
        String personname;
        String mobilephone;//手机

        public String getUcml_contactoid() {
            return ucml_contactoid;
        }

        public void setUcml_contactoid(String ucml_contactoid) {
            this.ucml_contactoid = ucml_contactoid;
        }

        public String getOrgname_dbt() {
            return orgname_dbt;
        }

        public void setOrgname_dbt(String orgname_dbt) {
            this.orgname_dbt = orgname_dbt;
        }

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }
    }
}
