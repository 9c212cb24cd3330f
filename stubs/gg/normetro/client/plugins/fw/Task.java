// Stand-in for the host: a unit of work that the task manager runs once a game tick.
package gg.normetro.client.plugins.fw;

import net.unethicalite.client.Static;

public abstract class Task
{
	private int wakeTick;

	// True when the task acted.
	public abstract boolean run();

	public boolean isReady()
	{
		return true;
	}

	public boolean sleeping()
	{
		return Static.getClient().getTickCount() < wakeTick;
	}

	// Skips the next ticks ticks.
	public void sleep(int ticks)
	{
		wakeTick = Static.getClient().getTickCount() + ticks + 1;
	}
}
