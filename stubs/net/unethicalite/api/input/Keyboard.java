// Stand-in for the host: key presses, recorded in the log.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public class Keyboard
{
	public static void sendEnter()
	{
		Static.getClient().log("press enter");
	}
}
