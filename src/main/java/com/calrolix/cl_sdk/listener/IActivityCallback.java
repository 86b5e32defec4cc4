/*
 * Declares an empty interface in the listener package.
 */
package com.calrolix.cl_sdk.listener;

public interface IActivityCallback {
}
