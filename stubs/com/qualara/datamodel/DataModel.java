// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.datamodel;

import com.qualara.utilities.functional.Function1;

import java.util.ArrayList;
import java.util.List;

public class DataModel
{
	private final Fields fields;

	private DataModel(Fields fields)
	{
		this.fields = fields;
	}

	public Fields getFields()
	{
		return fields;
	}

	/**
	 * @return a model of the fields for which keep is true, in their order
	 */
	public DataModel filterFields(Function1<Field, Boolean> keep)
	{
		List<Field> kept = new ArrayList<Field>();
		for (Field field : fields) {
			if (keep.apply(field)) {
				kept.add(field);
			}
		}
		return new DataModel(new Fields(kept));
	}

	public static class Builder
	{
		private Fields fields = new Fields(new ArrayList<Field>());

		public Builder()
		{
		}

		public Builder(DataModel dataModel)
		{
			fields = dataModel.fields;
		}

		public Builder setFields(Fields fields)
		{
			this.fields = fields;
			return this;
		}

		public DataModel build()
		{
			return new DataModel(fields);
		}
	}
}
