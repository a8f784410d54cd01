// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.datarecord;

public class IntVal extends DataVal
{
	public IntVal(Long value)
	{
		super(value);
	}

	public static IntVal makeNull()
	{
		return new IntVal(null);
	}
}
