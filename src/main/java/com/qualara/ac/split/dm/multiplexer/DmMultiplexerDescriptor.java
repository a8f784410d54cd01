/*
 * Describes the multiplexer component to the framework with fixed component and module ids,
 * descriptive strings and an empty parameter set.
 */
package com.qualara.ac.split.dm.multiplexer;

import com.qualara.analyticframework.api.parameters.Parameter;
import com.qualara.analyticframework.api.parameters.Parameters;
import com.qualara.analyticframework.componentapi.ComponentDescriptor;

public class DmMultiplexerDescriptor implements ComponentDescriptor {

	@Override
	public String getComponentId()
	{
		return "multiplexor";
	}

	@Override
	public String getModuleId()
	{
		return "split";
	}

	@Override
	public String getDescription()
	{
		return "DataModel fields multiplier component";
	}

	@Override
	public String getVendor()
	{
		return "Example Vendor";
	}

	@Override
	public String getCopyright()
	{
		return "Copyright Example Vendor 2012";
	}

	@Override
	public Parameters getSupportedParameters()
	{
		// No parameters are declared, which matches DmMultiplexerComponent.init ignoring the ones
		// it receives.
		return new Parameters(new Parameter[0]);
	}

	@Override
	public String getVersion()
	{
		return "0.0.0";
	}
}
