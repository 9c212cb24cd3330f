// Stand-in for the host: runs work on the client thread, which here is the caller's.
package net.unethicalite.api.game;

public class GameThread
{
	public static void invoke(Runnable runnable)
	{
		runnable.run();
	}
}
