// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.utilities.functional;

public interface Function1<A, R>
{
	R apply(A arg);
}
