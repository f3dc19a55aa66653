/*
 * Error callback base class whose five hooks do nothing by default, so subclasses override only
 * the cases they need.
 */
package com.cyralor.common.utils;

/**
 * 异常处理回调：ZUtil.handleError按appErrorCode "1"~"4"调用errorOne~errorFour，
 * 超时、断网等其余错误调用errorOther；子类只需覆写用到的方法
 */
public abstract class Callback {

    public void errorOne() {
    }

    public void errorTwo() {
    }

    public void errorThree() {
    }

    public void errorFour() {
    }

    public void errorOther() {
    }
}
