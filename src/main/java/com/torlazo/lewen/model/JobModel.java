/*
 * Declares an empty class with no fields, methods or nested types.
 */
package com.torlazo.lewen.model;

public class JobModel {
}
