/*
 * Declares an empty class in the bean package with no members.
 */
package com.calrolix.cl_sdk.bean;

public class CallbackBean {
}
