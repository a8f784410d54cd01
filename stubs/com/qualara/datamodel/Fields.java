// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.datamodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Fields implements Iterable<Field>
{
	private final List<Field> fields;

	Fields(List<Field> fields)
	{
		this.fields = Collections.unmodifiableList(new ArrayList<Field>(fields));
	}

	public int getNumberOfFields()
	{
		return fields.size();
	}

	public Field getField(int pos)
	{
		return fields.get(pos);
	}

	public Field getField(String name)
	{
		Integer pos = getFieldPos(name);
		return pos == null ? null : fields.get(pos);
	}

	public Integer getFieldPos(String name)
	{
		for (int i = 0; i < fields.size(); i++) {
			if (fields.get(i).getName().equals(name)) {
				return i;
			}
		}
		return null;
	}

	@Override
	public Iterator<Field> iterator()
	{
		return fields.iterator();
	}

	public static class Builder
	{
		private final List<Field> fields;

		public Builder(Fields fields)
		{
			this.fields = new ArrayList<Field>(fields.fields);
		}

		public Builder addField(Field field)
		{
			fields.add(field);
			return this;
		}

		public Fields build()
		{
			return new Fields(fields);
		}
	}
}
