// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.datarecord;

/**
 * A value of a record; a null value has no value.
 */
public abstract class DataVal
{
	private final Object value;

	protected DataVal(Object value)
	{
		this.value = value;
	}

	public boolean isNull()
	{
		return value == null;
	}

	/**
	 * @return the value in ISO form, empty for a null
	 */
	@Override
	public String toString()
	{
		return value == null ? "" : value.toString();
	}
}
