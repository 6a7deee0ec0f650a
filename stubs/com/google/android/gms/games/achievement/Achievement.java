// Stand-in for Play Games' Achievement: one achievement and the player's progress on it.
package com.google.android.gms.games.achievement;

import android.net.Uri;

public class Achievement {
	public static final int TYPE_STANDARD = 0;
	public static final int TYPE_INCREMENTAL = 1;
	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;

	private final String m_Id;
	private final String m_Name;
	private final String m_Description;
	private final int m_Type;
	private final int m_TotalSteps;
	int m_State = STATE_REVEALED;
	int m_CurrentSteps = 0;

	/** totalSteps is used by incremental achievements only. */
	public Achievement(String id, String name, String description, int type, int totalSteps) {
		m_Id = id;
		m_Name = name;
		m_Description = description;
		m_Type = type;
		m_TotalSteps = totalSteps;
	}

	public String getAchievementId() {
		return m_Id;
	}

	public String getName() {
		return m_Name;
	}

	public String getDescription() {
		return m_Description;
	}

	public int getType() {
		return m_Type;
	}

	public int getState() {
		return m_State;
	}

	public int getCurrentSteps() {
		return m_CurrentSteps;
	}

	public int getTotalSteps() {
		return m_TotalSteps;
	}

	/** A copy that keeps this progress when the achievement changes later. */
	public Achievement freeze() {
		Achievement copy = new Achievement(m_Id, m_Name, m_Description, m_Type, m_TotalSteps);
		copy.m_State = m_State;
		copy.m_CurrentSteps = m_CurrentSteps;
		return copy;
	}

	/** The stand-in keeps no images. */
	public Uri getRevealedImageUri() {
		return null;
	}
}
