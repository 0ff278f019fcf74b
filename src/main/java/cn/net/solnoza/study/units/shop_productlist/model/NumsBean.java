package cn.net.solnoza.study.units.shop_productlist.model;

/**
 * One entry of the products' participant counts: the product number and its count.
 */
public class NumsBean {
    public String key;
    public String value;
}
