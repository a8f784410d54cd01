// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.datarecord;

public class StringVal extends DataVal
{
	public StringVal(String value)
	{
		super(value);
	}

	public static StringVal makeNull()
	{
		return new StringVal(null);
	}
}
