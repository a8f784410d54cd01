// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.analyticframework.api;

public interface Traversable<T>
{
	boolean hasNext();

	T next();
}
