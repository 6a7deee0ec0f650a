// Stand-in for Play Games' Player.
package com.google.android.gms.games;

/**
 * A class with a constructor here, whereas Play Games' Player is an interface.
 */
public class Player {
	private final String m_Id;
	private final String m_DisplayName;

	public Player(String playerId, String displayName) {
		m_Id = playerId;
		m_DisplayName = displayName;
	}

	public String getPlayerId() {
		return m_Id;
	}

	public String getDisplayName() {
		return m_DisplayName;
	}
}
