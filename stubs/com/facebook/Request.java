// Stand-in for the Facebook SDK 3 Request (a sign-in service): a Graph API request, answered from a small in-memory graph per application.
package com.facebook;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.facebook.model.GraphObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class Request
{
	/** Nodes by graph path; a POST stores its parameters (byte arrays in Base64) with a new id. */
	private static class Graph extends HashMap<String, JSONObject>
	{
		int m_lastId;
	}

	private static final Map<Context, Graph> s_graphs = new WeakHashMap<Context, Graph>();

	private final Session m_session;
	private final String m_graphPath;
	private final Bundle m_parameters;
	private final HttpMethod m_httpMethod;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod)
	{
		m_session = session;
		m_graphPath = graphPath;
		m_parameters = parameters != null ? parameters : new Bundle();
		m_httpMethod = httpMethod;
	}

	/**
	 * Unlike the Facebook SDK, which sends the request over HTTP to the Graph API, this stub
	 * answers locally from a map per application context. POST stores the parameters under a new
	 * id, GET reads them and DELETE removes them. A missing token or missing publish permission is
	 * refused here.
	 */
	public Response executeAndWait()
	{
		if (m_session == null || !m_session.isOpened())
		{
			return error(190, "An active access token must be used to query information.", FacebookRequestError.Category.OTHER);
		}
		if (m_httpMethod != HttpMethod.GET && !canPublish())
		{
			return error(200, "(#200) Requires extended permission: publish_actions", FacebookRequestError.Category.PERMISSION);
		}
		try
		{
			synchronized (s_graphs)
			{
				Context application = m_session.getContext().getApplicationContext();
				Graph graph = s_graphs.get(application);
				if (graph == null)
				{
					graph = new Graph();
					s_graphs.put(application, graph);
				}
				if (m_httpMethod == HttpMethod.POST)
				{
					JSONObject node = new JSONObject().put("id", String.valueOf(++graph.m_lastId));
					for (String key : m_parameters.keySet())
					{
						Object value = m_parameters.get(key);
						node.put(key, value instanceof byte[] ? Base64.encodeToString((byte[]) value, Base64.NO_WRAP) : value);
					}
					graph.put(m_graphPath, node);
					return answer(new JSONObject().put("id", node.get("id")));
				}
				JSONObject node = m_httpMethod == HttpMethod.GET ? graph.get(m_graphPath) : graph.remove(m_graphPath);
				if (node == null)
				{
					return error(100, "Unsupported " + m_httpMethod + " request: nothing at " + m_graphPath, FacebookRequestError.Category.OTHER);
				}
				return answer(m_httpMethod == HttpMethod.GET ? node : new JSONObject().put("success", true));
			}
		}
		catch (JSONException e)
		{
			return error(100, e.getMessage(), FacebookRequestError.Category.OTHER);
		}
	}

	private boolean canPublish()
	{
		for (String permission : m_session.getPermissions())
		{
			if (permission.startsWith("publish_"))
			{
				return true;
			}
		}
		return false;
	}

	private static Response answer(JSONObject json)
	{
		return new Response(new GraphObject(json), null);
	}

	private static Response error(int code, String message, FacebookRequestError.Category category)
	{
		return new Response(null, new FacebookRequestError(code, message, category));
	}
}
