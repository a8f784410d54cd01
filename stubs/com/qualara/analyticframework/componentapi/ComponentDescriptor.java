// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.analyticframework.componentapi;

import com.qualara.analyticframework.api.parameters.Parameters;

public interface ComponentDescriptor
{
	String getComponentId();

	String getModuleId();

	String getDescription();

	String getVendor();

	String getCopyright();

	Parameters getSupportedParameters();

	String getVersion();
}
