// Stand-in for the Facebook SDK 3 GraphObject (a sign-in service): a Graph API answer over its JSON object.
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject
{
	private final JSONObject m_json;

	public GraphObject(JSONObject json)
	{
		m_json = json;
	}

	public JSONObject getInnerJSONObject()
	{
		return m_json;
	}
}
