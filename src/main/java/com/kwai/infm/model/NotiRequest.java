/*
 * The body of the Notification request; only the inherited user id and key are sent.
 */
package com.kwai.infm.model;

public class NotiRequest extends DateRequest {
}
