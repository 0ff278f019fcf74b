package cn.net.solnoza.study.units.user_center.adapter;

/**
 * Kept as the type of UserCenterFragment's row adapter field; the row itself is built in place.
 */
public class UserCenterBtnAdapter {
}
