/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.weltavia.olibs.bean;

public class IdentityBean {
}
