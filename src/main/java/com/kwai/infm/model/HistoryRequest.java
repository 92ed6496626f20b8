/*
 * The body of the History request; it sends only the inherited user id and key.
 */
package com.kwai.infm.model;

public class HistoryRequest extends DateRequest {
}
