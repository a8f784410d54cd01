// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.datarecord;

import java.util.ArrayList;
import java.util.List;

public class ListVal extends DataVal
{
	private final List<DataVal> items;

	public ListVal(List<DataVal> items)
	{
		super(items);
		this.items = items;
	}

	public static ListVal makeNull()
	{
		return new ListVal(null);
	}

	/**
	 * @return the items separated by ';', empty for a null
	 */
	@Override
	public String toString()
	{
		if (items == null) {
			return "";
		}
		List<String> cells = new ArrayList<String>();
		for (DataVal item : items) {
			cells.add(item.toString());
		}
		return String.join(";", cells);
	}
}
