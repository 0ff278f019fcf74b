/*
 * One subject row: display name, the key joined into the submitted list, and the switch state.
 */
package cn.net.solnoza.study.units.new_user_subject.model;

public class UserSubjectMenuBean {
    public String name;
    public String key;
    public boolean isOpen;


}
