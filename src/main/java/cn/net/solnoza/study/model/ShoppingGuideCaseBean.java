package cn.net.solnoza.study.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A price case of a product: amount as text ("12.50"), a short name, and whether it is the one
 * chosen.
 */
public class ShoppingGuideCaseBean {
    public String id;
    public String amount;
    public String shortname;
    @JSONField(name = "default")
    public boolean defaultX;
}
