/*
 * Holds one education option, an id and a title, which Gson fills by field name in
 * InvestigateEducationPresenter.
 */
package com.dravedex.simplechat.ui.account.components.bean;

public class EducationBean {

    public String id;
    public String title;

}
