package cn.net.solnoza.study.units.exer_doexercise.model;

import java.io.Serializable;
import java.util.List;

/**
 * A question's answer block: its options, each a key (A to G, or t/f for true/false) and a text.
 */
public class ExerQuestionsBean implements Serializable {

    public static class ABean implements Serializable {

        public List<OptBean> opt;

        public static class OptBean implements Serializable {

            public String k;
            public String c;
        }
    }
}
