/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.torlazo.lewen.v2.view;

public interface IAnswerEvaUploadView {
}
