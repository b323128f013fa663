/*
 * Three ratings in the order satisfied, neutral, dissatisfied; ordinal() gives 0, 1 and 2.
 */
package talsanix.com.lt1102s.model;

public enum Satisfaction {

    /**
     * 满意
     */
    HAPPY,

    /**
     * 一般
     */
    NEUTRAL,

    /**
     * 不满意
     */
    SAD
}
