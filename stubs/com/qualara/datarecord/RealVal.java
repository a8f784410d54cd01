// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.datarecord;

public class RealVal extends DataVal
{
	public RealVal(Double value)
	{
		super(value);
	}

	public static RealVal makeNull()
	{
		return new RealVal(null);
	}
}
