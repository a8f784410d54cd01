// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.analyticframework.componentapi;

import com.qualara.analyticframework.api.TraversableBuilder;
import com.qualara.analyticframework.api.parameters.Parameters;
import com.qualara.analyticframework.api.pull.ContainerChannel;
import com.qualara.analyticframework.api.pull.RecordChannel;

public interface AnalyticComponent
{
	ComponentDescriptor getDescriptor();

	void init(ComponentContext context, Parameters parameters);

	void setInputContainers(TraversableBuilder<ContainerChannel> inputContainers);

	void setInputData(TraversableBuilder<RecordChannel> inputData);

	void release();

	void cancel();
}
