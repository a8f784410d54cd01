// Stand-in of the Qualara analytic framework, not the framework.
package com.qualara.analyticframework.commons;

import com.qualara.analyticframework.api.Traversable;
import com.qualara.analyticframework.api.TraversableBuilder;
import com.qualara.analyticframework.api.pull.CustomRecordChannel;
import com.qualara.analyticframework.api.pull.RecordChannel;

import java.util.ArrayList;
import java.util.List;

public final class AFUtils
{
	private AFUtils()
	{
	}

	public static <T> Traversable<T> toTraversable(final T[] items)
	{
		return new Traversable<T>()
		{
			private int pos = 0;

			@Override
			public boolean hasNext()
			{
				return pos < items.length;
			}

			@Override
			public T next()
			{
				return items[pos++];
			}
		};
	}

	public static Traversable<RecordChannel> filterOutCustomRecordChannels(TraversableBuilder<RecordChannel> channels)
	{
		List<RecordChannel> kept = new ArrayList<RecordChannel>();
		for (RecordChannel rc : channels) {
			if (!(rc instanceof CustomRecordChannel)) {
				kept.add(rc);
			}
		}
		return toTraversable(kept.toArray(new RecordChannel[0]));
	}
}
