/*
 * Mutable holder for one ad configuration entry, a numeric type id, a type string, a numeric mode
 * and a code id string, each read and written through a plain getter and setter with no checks.
 */
package com.dravedex.simplechat.bean;

public class AdConfigerBean {

    private int adTypeId;

    private String adType;
    private int adMode;
    private String codeId;

    public int getAdTypeId() {
        return adTypeId;
    }

    public void setAdTypeId(int adTypeId) {
        this.adTypeId = adTypeId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public int getAdMode() {
        return adMode;
    }

    public void setAdMode(int adMode) {
        this.adMode = adMode;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }
}
