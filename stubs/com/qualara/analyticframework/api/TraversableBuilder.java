// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.analyticframework.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The host fills it with what it hands to a component.
 */
public class TraversableBuilder<T> implements Iterable<T>
{
	private final List<T> items = new ArrayList<T>();

	public TraversableBuilder<T> add(T item)
	{
		items.add(item);
		return this;
	}

	@Override
	public Iterator<T> iterator()
	{
		return items.iterator();
	}
}
