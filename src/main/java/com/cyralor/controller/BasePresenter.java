/*
 * Lifecycle calls and page-visit logging that each page presenter implements.
 */
package com.cyralor.controller;

public interface BasePresenter {

    void subscribe();

    void unSubscribe();

    void pageLog(int pageId);

}
