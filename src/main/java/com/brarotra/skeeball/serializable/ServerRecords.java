/*
 * Serializable holder that pairs an int array of records with comment, user id and user name
 * strings.
 */
package com.brarotra.skeeball.serializable;

import java.io.Serializable;

public class ServerRecords implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int[] records;
	public String comments;
	public String userId;
	public String userName;
}
