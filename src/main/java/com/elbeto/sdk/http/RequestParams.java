/*
 * Describes one HTTP call: method code 1 means GET, otherwise POST; timeouts in seconds.
 */
package com.elbeto.sdk.http;

import java.util.Hashtable;

import okhttp3.RequestBody;

public interface RequestParams {

	int getMethod();

	String getQuery();

	String getUrl();

	Hashtable<String, String> getHeaders();

	RequestBody getBody();

	int getConnectTimeout();

	int getTimeout();

}
