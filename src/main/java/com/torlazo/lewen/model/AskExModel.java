/*
 * An empty class that holds no fields or methods.
 */
package com.torlazo.lewen.model;

public class AskExModel {
}
