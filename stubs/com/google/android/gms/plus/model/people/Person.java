// Stand-in for Google+'s Person: a profile with its id, name, page and picture.
package com.google.android.gms.plus.model.people;

public class Person {
	public static final class OrderBy {
		public static final int ALPHABETICAL = 0;
	}

	public static class Image {
		private final String m_Url;

		public Image(String url) {
			m_Url = url;
		}

		public String getUrl() {
			return m_Url;
		}
	}

	private final String m_Id;
	private final String m_DisplayName;
	private final String m_Url;
	private final Image m_Image;

	public Person(String id, String displayName, String url, Image image) {
		m_Id = id;
		m_DisplayName = displayName;
		m_Url = url;
		m_Image = image;
	}

	public String getId() {
		return m_Id;
	}

	public String getDisplayName() {
		return m_DisplayName;
	}

	public String getUrl() {
		return m_Url;
	}

	public Image getImage() {
		return m_Image;
	}

	// The stand-in keeps no other profile fields: they answer unset.
	public String getBirthday() {
		return null;
	}

	public int getGender() {
		return 0;
	}

	public String getLanguage() {
		return null;
	}

	public String getNickname() {
		return null;
	}

	public int getPlusOneCount() {
		return 0;
	}
}
