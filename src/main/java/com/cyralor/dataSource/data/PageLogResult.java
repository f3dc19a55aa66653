package com.cyralor.dataSource.data;

/**
 * Reply to a page-view log; nothing in it is read.
 */
public class PageLogResult {
}
