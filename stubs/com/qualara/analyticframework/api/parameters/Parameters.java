// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.analyticframework.api.parameters;

public class Parameters
{
	private final Parameter[] parameters;

	public Parameters(Parameter[] parameters)
	{
		this.parameters = parameters;
	}
}
