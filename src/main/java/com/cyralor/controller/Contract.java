/*
 * Binds a plain view to a presenter with only the base calls.
 */
package com.cyralor.controller;

public interface Contract {

    interface View extends BaseView<Presenter> {

    }

    interface  Presenter extends BasePresenter{

    }
}
