/*
 * Holds search and picture-submission counts with a question list and a string list.
 */
package cn.net.solnoza.study.units.picture_search.model;

import java.util.List;

public class QuestionDataModel {
    public int search_num;
    public int submit_picture_num;
    public List<QuestionBean> questons;
    public List<String> questons_num;
}
