// Stand-in for the host: the menu actions of an entity; a null or empty action matches nothing.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Actions
{
	private final List<String> actions;

	public Actions(String... actions)
	{
		this.actions = Arrays.asList(actions);
	}

	public List<String> list()
	{
		return actions;
	}

	public String find(Predicate<String> filter)
	{
		return actions.stream().filter(a -> a != null && !a.isEmpty() && filter.test(a)).findFirst().orElse(null);
	}

	public boolean perform(String action, String target)
	{
		if (action == null || action.isEmpty() || !actions.contains(action))
		{
			return false;
		}
		Static.getClient().log("interact " + action + " on " + target);
		return true;
	}
}
