// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.datarecord;

public interface Record
{
	DataVal getField(int pos);

	int getNumFields();
}
