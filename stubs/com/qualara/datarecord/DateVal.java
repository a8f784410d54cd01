// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.datarecord;

import java.time.LocalDate;

public class DateVal extends DataVal
{
	public DateVal(LocalDate value)
	{
		super(value);
	}

	public static DateVal makeNull()
	{
		return new DateVal(null);
	}
}
