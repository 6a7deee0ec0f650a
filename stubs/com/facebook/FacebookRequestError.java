// Stand-in for the Facebook SDK 3 FacebookRequestError (a sign-in service): why a Graph API request failed.
package com.facebook;

public class FacebookRequestError
{
	public enum Category
	{
		PERMISSION,
		OTHER
	}

	private final int m_errorCode;
	private final String m_errorMessage;
	private final Category m_category;

	FacebookRequestError(int errorCode, String errorMessage, Category category)
	{
		m_errorCode = errorCode;
		m_errorMessage = errorMessage;
		m_category = category;
	}

	public int getErrorCode()
	{
		return m_errorCode;
	}

	// The in-memory graph's errors carry no sub-code; -1 stands for none.
	public int getSubErrorCode()
	{
		return -1;
	}

	public String getErrorMessage()
	{
		return m_errorMessage;
	}

	public Category getCategory()
	{
		return m_category;
	}
}
