// Stand-in for the host: the client's config store. Keys are group + "." + key; a missing value is null.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();
	/**
	 * This profile key is fixed, where RuneLite derives it from the logged-in account and has none
	 * when no profile is loaded.
	 */
	private String rsProfileKey = "rsprofile";

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, value);
	}

	public void unsetConfiguration(String group, String key)
	{
		values.remove(group + "." + key);
	}

	@SuppressWarnings("unchecked")
	public <T> T getConfiguration(String group, String key, Class<T> type)
	{
		Object value = values.get(group + "." + key);
		if (value instanceof String && type.isEnum())
		{
			return (T) Enum.valueOf(type.asSubclass(Enum.class), (String) value);
		}
		// This returns the stored object cast to T and converts only a String to an enum, whereas
		// RuneLite stores strings and parses them for each type.
		return (T) value;
	}

	public String getRSProfileKey()
	{
		return rsProfileKey;
	}

	public <T> T getRSProfileConfiguration(String group, String key, Class<T> type)
	{
		return getConfiguration(group, rsProfileKey + "." + key, type);
	}

	public void setRSProfileConfiguration(String group, String key, Object value)
	{
		setConfiguration(group, rsProfileKey + "." + key, value);
	}

	public void unsetRSProfileConfiguration(String group, String key)
	{
		unsetConfiguration(group, rsProfileKey + "." + key);
	}

	// Each config method reads its stored value and falls back to the interface's default.
	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		InvocationHandler handler = (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			if (item == null)
			{
				return method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
			}
			Object value = getConfiguration(group, item.keyName(), method.getReturnType());
			return value != null ? value : InvocationHandler.invokeDefault(proxy, method, args);
		};
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
	}
}
