package cn.net.solnoza.study.units.coupon_my.model;

import cn.net.solnoza.study.widgets.dialog.CouponDialog;

/**
 * The user's coupons as the data pool holds them (p.user.coupon).
 */
public class MyCouponModel {

    /**
     * True when the user holds a coupon whose tid is no.
     */
    public boolean checkPossessCoupon(String no) {
        return new CouponDialog.CouponAdapter(null, null).checkPossessCoupon(no);
    }
}
