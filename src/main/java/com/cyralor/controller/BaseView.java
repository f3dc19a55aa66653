package com.cyralor.controller;

/**
 *
 * @param <T> Presenter的声明
 */
public interface BaseView<T> {

    /**
     * Each presenter's constructor passes itself here, so the view holds its presenter only after
     * the presenter is built.
     */
    void setPresenter(T presenter);
}
