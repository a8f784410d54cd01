// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.datarecord;

import java.time.LocalTime;

public class TimeVal extends DataVal
{
	public TimeVal(LocalTime value)
	{
		super(value);
	}

	public static TimeVal makeNull()
	{
		return new TimeVal(null);
	}
}
