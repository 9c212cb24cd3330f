// Stand-in for the host: the chat dialog: its options and the amount prompt.
package net.unethicalite.api.widgets;

import java.util.function.Predicate;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isViewingOptions()
	{
		return !Static.getClient().getDialogOptions().isEmpty();
	}

	public static boolean hasOption(Predicate<String> filter)
	{
		return Static.getClient().getDialogOptions().stream().anyMatch(filter);
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().isEnterInputOpen();
	}

	public static void enterAmount(int amount)
	{
		Client client = Static.getClient();
		// Only logs the amount and closes the prompt, unlike the host client, which types the
		// amount in.
		client.log("enter amount " + amount);
		client.setEnterInputOpen(false);
	}
}
