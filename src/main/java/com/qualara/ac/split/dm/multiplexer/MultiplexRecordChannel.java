/*
 * Builds the output data model and the field mapping for the multiplexer once, at construction.
 * init keeps the input fields whose names are absent from the score model and appends every score
 * field in the score model's order. For each score field, it records where the input supplies it,
 * or else a typed null. getRecordIterator wraps a fresh input iterator on each call, and all of
 * those iterators share the one MultiplexorInfo.
 */
package com.qualara.ac.split.dm.multiplexer;

import com.qualara.analyticframework.api.pull.RecordChannel;
import com.qualara.analyticframework.api.pull.RecordIterator;
import com.qualara.datamodel.DataModel;
import com.qualara.datamodel.Field;
import com.qualara.datamodel.Fields;
import com.qualara.datamodel.Structure;
import com.qualara.datarecord.DataVal;
import com.qualara.datarecord.DateVal;
import com.qualara.datarecord.IntVal;
import com.qualara.datarecord.ListVal;
import com.qualara.datarecord.RealVal;
import com.qualara.datarecord.StringVal;
import com.qualara.datarecord.TimeVal;
import com.qualara.datarecord.TimestampVal;
import com.qualara.utilities.functional.Function1;

import java.util.Arrays;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class MultiplexRecordChannel implements RecordChannel
{
	/**
	* The logger for this class
	*/
	static final Logger log = LogManager.getLogger(DmMultiplexerComponent.class);
	
	private DataModel outputDataModel;
	private DmMultiplexerComponent.MultiplexorInfo mi = new DmMultiplexerComponent.MultiplexorInfo();
	private RecordChannel initialRecordChannel;

	public MultiplexRecordChannel(RecordChannel initialRecordChannel, DataModel scoreFieldsDm)
	{
		this.initialRecordChannel = initialRecordChannel;
		// init reads initialRecordChannel, so that field has to be assigned first.
		init(scoreFieldsDm);
	}
	
	private void init(DataModel scoreFieldsDm) {
		DataModel initialDataModel = initialRecordChannel.getDataModel();
		Fields predictedFields = scoreFieldsDm.getFields();
		mi.predictedFieldsNo = predictedFields.getNumberOfFields();
		mi.isOriginalField = new boolean[mi.predictedFieldsNo];
		mi.originalPosArray = new int[mi.predictedFieldsNo];
		mi.defaultDummyDataVals = new DataVal[mi.predictedFieldsNo];
		Arrays.fill(mi.isOriginalField, false);
		Fields initialFields = initialDataModel.getFields();
		DataModel filteredNonPredDm = filterDataModelFields(initialDataModel, scoreFieldsDm);
		outputDataModel = concatFieldsDataModel(filteredNonPredDm, predictedFields);
		// Counts the input fields whose names are not in the score model; output positions below
		// this count map one-to-one onto input positions.
		mi.nonPredictedFieldsNo = filteredNonPredDm.getFields().getNumberOfFields();
		
		// The scan starts right after the leading count and relies on every input field from there
		// on being named in the score model. Example: input [a, b, p1] with score [p0, p1] gives a
		// count of 2. At i=2, p1 sits at score position 1, so isOriginalField[1]=true and
		// originalPosArray[1]=2.
		for (int i = mi.nonPredictedFieldsNo; i < initialFields.getNumberOfFields(); i++) {
			Field initialPredictedField = initialFields.getField(i);
			Integer fieldPreListPos = predictedFields.getFieldPos(initialPredictedField.getName());
			mi.isOriginalField[fieldPreListPos] = true;
			mi.originalPosArray[fieldPreListPos] = i;			
		}
		
		// The score fields the input lacks get a typed null, so their output field is never a
		// missing slot.
		for (int i = 0; i < mi.predictedFieldsNo; i++) {
			if (mi.isOriginalField[i] == false) {
				mi.defaultDummyDataVals[i]  = getDummyDataVal(predictedFields.getField(i));
			}
		}
	}

	/**
	 * List structure is checked before storage, so a list field gets a list null whatever its
	 * element storage. An unknown storage logs a warning and returns null, which getField then
	 * hands out as a plain Java null.
	 */
	private static DataVal getDummyDataVal(Field field)
	{		
		if (field.getStructure() == Structure.LIST) {
			return ListVal.makeNull();
		}
		switch (field.getStorage()) {
		case INT:
			return IntVal.makeNull();
		case DATE:
			return DateVal.makeNull();
		case TIME:
			return TimeVal.makeNull();
		case TIMESTAMP:
			return TimestampVal.makeNull();
		case REAL:
			return RealVal.makeNull();
		case STRING:
			return StringVal.makeNull();
		default:
			if (log.isEnabled(Level.WARN)) {
			log.warn("Unknown storage type : " + field.getStorage());
			}
			return null;
		}
	}

	@Override
	public DataModel getDataModel()
	{
		return outputDataModel;
	}

	@Override
	public String getName()
	{
		return "multiplexorRecordChannel";
	}

	@Override
	public RecordIterator getRecordIterator()
	{
		// Each call opens a new input iterator; the mapping is shared, not copied.
		return new DmMultiplexerComponent.MultiplexRecordIterator(initialRecordChannel.getRecordIterator(), mi);
	}

	private DataModel filterDataModelFields(DataModel inputDm, final DataModel scoreFieldsDm)
	{
		return inputDm.filterFields(new Function1<Field, Boolean>() {

			@Override
			public Boolean apply(Field field)
			{
				// Fields are matched by name alone; their types are not compared.
				return scoreFieldsDm.getFields().getField(field.getName()) == null;
			}
		});
	}

	/**
	 * The result starts from a builder seeded with inputDm, and its field list is inputDm's fields
	 * followed by each given field in iteration order.
	 */
	private DataModel concatFieldsDataModel(DataModel inputDm, Fields fields)
	{
		Fields.Builder fb = new Fields.Builder(inputDm.getFields());
		for (Field f : fields) {
			fb.addField(f);
		}
		return new DataModel.Builder(inputDm).setFields(fb.build()).build();
	}
	
}
