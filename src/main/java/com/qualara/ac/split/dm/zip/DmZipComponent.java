/*
 * Merges several data models into one output channel without passing on any records. Channels
 * named by DM_ONLY_CHANNEL_NAME contribute their data models. The last other channel supplies the
 * base model, or an empty model if there is no such channel. Each contributed model adds only the
 * fields whose names are not yet present, in arrival order, so the first occurrence of a name
 * wins. The output channel carries the merged model and an iterator that has no records.
 * setInputData must run before getRecordChannels.
 */
package com.qualara.ac.split.dm.zip;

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
import com.qualara.datamodel.Field;
import com.qualara.datamodel.Fields;
import com.qualara.datarecord.Record;

import java.util.ArrayList;
import java.util.List;

public class DmZipComponent implements AnalyticComponent, RecordProducer
{
	private static final ComponentDescriptor DESCRIPTOR = new DmZipDescriptor();
	
	private final static String DM_ONLY_CHANNEL_NAME = "dmOnly"; 
	/**
	 * Null until setInputData runs; an earlier getRecordChannels wraps a null element.
	 */
	private RecordChannel outputDataChannel = null;
	
	public DmZipComponent()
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
		List<DataModel> listMergedDm = new ArrayList<DataModel>();
		// The order in which the dmOnly channels arrive decides the field order of the merged
		// model and which one wins on a duplicate name.
		while (it.hasNext()) {
			RecordChannel rc = it.next();
			if (DM_ONLY_CHANNEL_NAME.equals(rc.getName())) {
				listMergedDm.add(rc.getDataModel());
			} else {
				dataChannel = rc;
			}
		}
		
		// With no data channel the base is empty, so the merged model holds only fields from the
		// dmOnly models.
		if (dataChannel == null)
			dataChannel = new EmptyRecordChannel();
		
		DataModel initialDm = dataChannel.getDataModel();
		DataModel mergedOutDm = initialDm;
		// Example: base [a, b], then [b, c], then [c, d]. The first merge gives [a, b, c] and the
		// second gives [a, b, c, d]; b and c keep their definitions from the earlier model.
		for (DataModel decDm : listMergedDm) {
			mergedOutDm = mergeDm(mergedOutDm, decDm);
		}
		
		// Only the data channel's model is used; its records are never read.
		outputDataChannel = new ZipEmptyRecordChannel(mergedOutDm);
	}

	/**
	 * Names are checked only against initialDm's fields, not against fields added earlier in this
	 * same call. Every other setting comes from a builder seeded with initialDm.
	 */
	private static DataModel mergeDm(DataModel initialDm, DataModel decoratorDm)
	{
		Fields initialFields = initialDm.getFields();
		Fields.Builder fBuilder = new Fields.Builder(initialFields);
		Fields newFields = decoratorDm.getFields();
		for (Field field : newFields) {
			if (initialFields.getField(field.getName()) == null) {
				fBuilder.addField(field);
			}
		}
		return new DataModel.Builder(initialDm).setFields(fBuilder.build()).build();
	}
	
	public void release()
	{
		
	}
	
	public void cancel()
	{
		
	}
	
	/**
	 * Supplies an empty base when no data channel is connected. Each getDataModel call builds a
	 * new empty model.
	 */
	private static class EmptyRecordChannel implements RecordChannel {

		@Override
		public DataModel getDataModel()
		{
			return new DataModel.Builder().build();
		}

		@Override
		public String getName()
		{
			return "emptyRecordChannel";
		}

		@Override
		public RecordIterator getRecordIterator()
		{
			return new RecordIterator()
			{
				@Override
				public boolean hasNext()
				{
					return false;
				}

				@Override
				public Record next()
				{
					// Returns null because there is never a record; callers must check hasNext
					// first.
					return null;
				}

				@Override
				public float getProgress()
				{
					return 1.0f;
				}
			};
		}

	}
	
	/**
	 * The output channel of the zip component: it reports the merged model and never produces a
	 * record.
	 */
	private static class ZipEmptyRecordChannel implements RecordChannel {

		private DataModel outputDataModel;

		public ZipEmptyRecordChannel(DataModel mergedDm) {
			outputDataModel = mergedDm;
		}

		@Override
		public DataModel getDataModel()
		{
			return outputDataModel;
		}

		@Override
		public String getName()
		{
			return "zipEmptyRecordChannel";
		}

		@Override
		public RecordIterator getRecordIterator()
		{
			return new ZipEmptyRecordIterator();
		}
	}
	
	/**
	 * Has no records; progress reports 1.0 because there is nothing left to read.
	 */
	private static class ZipEmptyRecordIterator implements RecordIterator
	{
		public ZipEmptyRecordIterator()
		{

		}
		
		@Override
		public boolean hasNext()
		{
			return false;
		}

		@Override
		public Record next()
		{
			return null;
		}

		@Override
		public float getProgress()
		{
			return 1.0f;
		}
	}
}
