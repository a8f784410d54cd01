// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.analyticframework.api.pull;

import com.qualara.datamodel.DataModel;

public interface RecordChannel
{
	DataModel getDataModel();

	String getName();

	RecordIterator getRecordIterator();
}
