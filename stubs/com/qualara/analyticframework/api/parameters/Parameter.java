// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.analyticframework.api.parameters;

public interface Parameter
{
}
