package cn.net.solnoza.study.units.shop_productlist.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A product of p.store.products. The public Strings after the stored fields are filled by the
 * page that lists it (teacher name, participant count and the labels of the list).
 */
public class ProductListBean {

    private String no;
    private String referral_teacher;
    public String name;
    public List<CaseBean> case_list;

    public String teacher;
    public String buyNums;
    public String currency;
    public String buyLabel;
    public String teacher_text;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getReferral_teacher() {
        return referral_teacher;
    }

    public void setReferral_teacher(String referral_teacher) {
        this.referral_teacher = referral_teacher;
    }

    /**
     * The amount of the default case, or of the first when none is marked.
     */
    public String getPrice() {
        if (case_list == null || case_list.isEmpty()) {
            return "";
        }
        for (CaseBean c : case_list) {
            if (c.defaultX) {
                return c.amount;
            }
        }
        return case_list.get(0).amount;
    }

    public static class CaseBean {
        public String amount;
        @JSONField(name = "default")
        public boolean defaultX;
    }
}
