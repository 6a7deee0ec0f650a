// Stand-in for Play Games' Players: the player of the signed-in account.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
	private Player m_Current = null;

	public void setCurrentPlayer(Player player) {
		m_Current = player;
	}

	/** Null unless the client is signed in to Games. */
	public Player getCurrentPlayer(GoogleApiClient client) {
		return client.hasConnectedApi(Games.API) ? m_Current : null;
	}
}
