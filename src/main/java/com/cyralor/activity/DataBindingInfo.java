/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.cyralor.activity;

public class DataBindingInfo {
}
