/*
 * The body of the Profit request; the inherited user id and key are all it sends.
 */
package com.kwai.infm.model;

public class ProfitRequest extends DateRequest {
}
