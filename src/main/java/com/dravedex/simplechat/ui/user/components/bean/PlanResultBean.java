/*
 * Carries a week plan and a day plan as plain strings.
 */
package com.dravedex.simplechat.ui.user.components.bean;

public class PlanResultBean {
    public String weekPlan;
    public String dayPlan;
}
