// Stand-in for the host: mouse clicks, recorded in the log.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public class Mouse
{
	public static void click(int x, int y, boolean right)
	{
		Static.getClient().log((right ? "right-click " : "click ") + x + ", " + y);
	}
}
