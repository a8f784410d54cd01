// Stand-in of the Qualara analytic framework, not the framework: the host's in-memory channel.
package com.qualara.analyticframework.host;

import com.qualara.analyticframework.api.pull.RecordChannel;
import com.qualara.analyticframework.api.pull.RecordIterator;
import com.qualara.datamodel.DataModel;
import com.qualara.datarecord.DataVal;
import com.qualara.datarecord.Record;

import java.util.List;

public class MemoryRecordChannel implements RecordChannel
{
	private final String name;
	private final DataModel dataModel;
	private final List<DataVal[]> rows;

	public MemoryRecordChannel(String name, DataModel dataModel, List<DataVal[]> rows)
	{
		this.name = name;
		this.dataModel = dataModel;
		this.rows = rows;
	}

	@Override
	public DataModel getDataModel()
	{
		return dataModel;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public RecordIterator getRecordIterator()
	{
		return new RecordIterator()
		{
			private int pos = 0;

			@Override
			public boolean hasNext()
			{
				return pos < rows.size();
			}

			@Override
			public Record next()
			{
				final DataVal[] row = rows.get(pos++);
				return new Record()
				{
					@Override
					public DataVal getField(int fieldPos)
					{
						return row[fieldPos];
					}

					@Override
					public int getNumFields()
					{
						return row.length;
					}
				};
			}

			@Override
			public float getProgress()
			{
				return rows.isEmpty() ? 1.0f : (float) pos / rows.size();
			}
		};
	}
}
