package com.dravedex.simplechat.ui.user.goods.bean;

import java.util.List;

/**
 * The promotion form options getAdConfig returns: age ranges, form fields and quality (ensure)
 * descriptions.
 */
public class AdConfigBean {
    private List<String> age;
    private List<FormFieldBean> form_field;
    private List<String> ensure_list;

    public List<String> getAge() {
        return age;
    }

    public List<FormFieldBean> getForm_field() {
        return form_field;
    }

    public List<String> getEnsure_list() {
        return ensure_list;
    }

    /** A field an ad form can ask for; select is the local choice on screen. */
    public static class FormFieldBean {
        private int form_id;
        private String name;
        private boolean select;

        public int getForm_id() {
            return form_id;
        }

        public void setForm_id(int form_id) {
            this.form_id = form_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
