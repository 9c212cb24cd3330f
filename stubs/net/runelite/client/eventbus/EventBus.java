// Stand-in for the host: calls the @Subscribe methods of registered objects by event type, in the order they were registered.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventBus
{
	private static final Logger log = LoggerFactory.getLogger(EventBus.class);

	private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

	private static final class Subscriber
	{
		private final Object target;
		private final Method method;

		private Subscriber(Object target, Method method)
		{
			this.target = target;
			this.method = method;
		}
	}

	public void register(Object object)
	{
		for (Class<?> type = object.getClass(); type != Object.class; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					subscribers.add(new Subscriber(object, method));
				}
			}
		}
	}

	public void unregister(Object object)
	{
		subscribers.removeIf(s -> s.target == object);
	}

	public void post(Object event)
	{
		for (Subscriber subscriber : subscribers)
		{
			// Every subscriber whose parameter type accepts the event runs, supertypes included,
			// whereas RuneLite's bus looks subscribers up by the event's exact class.
			if (!subscriber.method.getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				subscriber.method.invoke(subscriber.target, event);
			}
			catch (InvocationTargetException e)
			{
				log.warn("{}.{} threw {}", subscriber.target.getClass().getSimpleName(), subscriber.method.getName(), e.getCause().toString());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
