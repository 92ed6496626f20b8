/*
 * The body of the Group request; it adds nothing to the inherited user id and key.
 */
package com.kwai.infm.model;

public class GroupRequest extends DateRequest {
}
