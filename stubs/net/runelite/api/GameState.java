// Stand-in for the host: the client's game states.
package net.runelite.api;

public enum GameState
{
	UNKNOWN(-1),
	LOGIN_SCREEN(10),
	LOGGING_IN(20),
	/**
	 * Only four states exist here; RuneLite's GameState also has others, such as LOADING and
	 * HOPPING.
	 */
	LOGGED_IN(30);

	private final int state;

	GameState(int state)
	{
		this.state = state;
	}

	public int getState()
	{
		return state;
	}

	public static GameState of(int state)
	{
		for (GameState gameState : values())
		{
			if (gameState.state == state)
			{
				return gameState;
			}
		}
		return UNKNOWN;
	}
}
