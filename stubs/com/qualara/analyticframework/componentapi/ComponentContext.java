// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.analyticframework.componentapi;

public interface ComponentContext
{
}
