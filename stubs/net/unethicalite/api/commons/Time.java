// Stand-in for the host: waiting on the calling thread.
package net.unethicalite.api.commons;

public class Time
{
	public static boolean sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
			return true;
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			return false;
		}
	}
}
