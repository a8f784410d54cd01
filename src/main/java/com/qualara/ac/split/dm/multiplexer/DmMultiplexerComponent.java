/*
 * Produces one output channel that reorders and fills out the records of a data channel so they
 * match a score-fields data model. setInputData sorts the incoming channels. The channel named by
 * SCORE_FIELDS_CHANNEL_NAME contributes only its data model, and the last other channel seen
 * becomes the data channel. Both go into a MultiplexRecordChannel, which fills one MultiplexorInfo
 * and shares it with every MultiplexRecordIterator it creates. setInputData must run before
 * getRecordChannels.
 */
package com.qualara.ac.split.dm.multiplexer;

import com.qualara.analyticframework.api.Traversable;
import com.qualara.analyticframework.api.TraversableBuilder;
import com.qualara.analyticframework.api.parameters.Parameters;
import com.qualara.analyticframework.api.pull.ContainerChannel;
import com.qualara.analyticframework.api.pull.RecordChannel;
import com.qualara.analyticframework.api.pull.RecordIterator;
import com.qualara.analyticframework.commons.AFUtils;
import com.qualara.analyticframework.componentapi.AnalyticComponent;
import com.qualara.analyticframework.componentapi.ComponentContext;
import com.qualara.analyticframework.componentapi.ComponentDescriptor;
import com.qualara.analyticframework.componentapi.componenttype.RecordProducer;
import com.qualara.datamodel.DataModel;
import com.qualara.datarecord.DataVal;
import com.qualara.datarecord.Record;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DmMultiplexerComponent implements AnalyticComponent, RecordProducer
{
	/**
	* The logger for this class
	*/
	static final Logger log = LogManager.getLogger(DmMultiplexerComponent.class);
	
	private static final ComponentDescriptor DESCRIPTOR = new DmMultiplexerDescriptor();
	
	private final static String SCORE_FIELDS_CHANNEL_NAME = "scoreFieldsDmOnly"; 
	/**
	 * Stays null until setInputData runs, so an earlier getRecordChannels returns a traversable
	 * whose only element is null.
	 */
	RecordChannel outputDataChannel = null;
	
	public DmMultiplexerComponent()
	{
	}
	  
	public Traversable<? extends RecordChannel> getRecordChannels()
	{
		return AFUtils.toTraversable(new RecordChannel[]{outputDataChannel});
	}

	public ComponentDescriptor getDescriptor()
	{
		return DESCRIPTOR;
	}

	public void init(ComponentContext context, Parameters parameters)
	{

	}
	
	public void setInputContainers(TraversableBuilder<ContainerChannel> inputContainers)
	{	
	}

	public void setInputData(TraversableBuilder<RecordChannel> inputData)
	{
		Traversable<RecordChannel> it = AFUtils.filterOutCustomRecordChannels(inputData);
		
		RecordChannel dataChannel = null;
		DataModel scoreFieldsDm = null;
		// MultiplexRecordChannel reads the data model of both channels, so the input must include
		// the score-fields channel and at least one other channel.
		while (it.hasNext()) {
			RecordChannel rc = it.next();
			if (SCORE_FIELDS_CHANNEL_NAME.equals(rc.getName())) {
				scoreFieldsDm = rc.getDataModel();
			} else {
				dataChannel = rc;
			}
		}
		
		outputDataChannel = new MultiplexRecordChannel(dataChannel, scoreFieldsDm);
	}

	public void release()
	{
		
	}
	
	public void cancel()
	{
		
	}
	
	/**
	 * Output field layout, filled by MultiplexRecordChannel.init. The first nonPredictedFieldsNo
	 * fields are copied by position. The three arrays are indexed by position in the score field
	 * list: isOriginalField marks the score fields the input already has, originalPosArray holds
	 * their input position, and defaultDummyDataVals holds a typed null for the rest.
	 */
	static class MultiplexorInfo
	{
		int nonPredictedFieldsNo = 0;
		int predictedFieldsNo = 0;
		int[] originalPosArray;
		boolean isOriginalField[];
		DataVal[] defaultDummyDataVals;
	}
	
	static class MultiplexRecordIterator implements RecordIterator
	{
		private RecordIterator initialRecordIterator;
		private MultiplexorInfo mi;

		public MultiplexRecordIterator(RecordIterator initialRecordIterator, MultiplexorInfo mi) {
			this.initialRecordIterator = initialRecordIterator;
			this.mi = mi;
		}
		
		@Override
		public boolean hasNext()
		{
			return initialRecordIterator.hasNext();
		}

		@Override
		public Record next()
		{
			// The wrapper copies nothing: each getField call resolves against the input record
			// again.
			final Record initialRec = initialRecordIterator.next();
			return new Record()
			{
				
				@Override
				public DataVal getField(int pos)
				{
					// Example with 2 leading fields and score fields [p0, p1], where the input
					// holds p1 at position 2. getField(3) gives multiplexPos 1, which is original,
					// so the input's field 2 is returned. getField(2) gives multiplexPos 0, which
					// is not original, so the null value for p0 is returned.
					if (pos < mi.nonPredictedFieldsNo)
						return initialRec.getField(pos);
					
					int multiplexPos = pos - mi.nonPredictedFieldsNo;
					if (mi.isOriginalField[multiplexPos] == true) {
						return initialRec.getField(mi.originalPosArray[multiplexPos]);
					} else {
						return mi.defaultDummyDataVals[multiplexPos];
					}					
				}
				
				@Override
				public int getNumFields()
				{
					return mi.nonPredictedFieldsNo + mi.predictedFieldsNo;
				}
			};
		}

		@Override
		public float getProgress()
		{
			return initialRecordIterator.getProgress();
		}

	}
	
}
