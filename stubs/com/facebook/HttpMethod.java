// Stand-in for the Facebook SDK 3 HttpMethod (a sign-in service): the methods of a Graph API request.
package com.facebook;

public enum HttpMethod
{
	GET,
	POST,
	DELETE
}
