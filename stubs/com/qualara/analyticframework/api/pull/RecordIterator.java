// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.analyticframework.api.pull;

import com.qualara.datarecord.Record;

public interface RecordIterator
{
	boolean hasNext();

	Record next();

	float getProgress();
}
