// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.datamodel;

public enum Storage
{
	INT, DATE, TIME, TIMESTAMP, REAL, STRING
}
