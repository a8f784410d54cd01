// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.datarecord;

import java.time.LocalDateTime;

public class TimestampVal extends DataVal
{
	public TimestampVal(LocalDateTime value)
	{
		super(value);
	}

	public static TimestampVal makeNull()
	{
		return new TimestampVal(null);
	}
}
