/*
 * Checks the two split components end to end by building small in-memory channels, running each
 * component through ExampleHost.run, and asserting on the one channel it returns. The multiplexer
 * test expects every data record to come out aligned to a field list: the data-only fields first,
 * then the score channel's fields in their own order, with typed nulls where the data has no such
 * field. The zip tests expect a model-only channel that merges field lists without duplicates.
 */
package com.qualara.ac.split.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualara.ac.split.dm.multiplexer.DmMultiplexerComponent;
import com.qualara.ac.split.dm.zip.DmZipComponent;
import com.qualara.analyticframework.api.Traversable;
import com.qualara.analyticframework.api.TraversableBuilder;
import com.qualara.analyticframework.api.pull.RecordChannel;
import com.qualara.analyticframework.api.pull.RecordIterator;
import com.qualara.analyticframework.componentapi.AnalyticComponent;
import com.qualara.analyticframework.host.ExampleHost;
import com.qualara.analyticframework.host.MemoryRecordChannel;
import com.qualara.datamodel.DataModel;
import com.qualara.datamodel.Field;
import com.qualara.datamodel.Fields;
import com.qualara.datamodel.Storage;
import com.qualara.datamodel.Structure;
import com.qualara.datarecord.DataVal;
import com.qualara.datarecord.DateVal;
import com.qualara.datarecord.IntVal;
import com.qualara.datarecord.ListVal;
import com.qualara.datarecord.Record;
import com.qualara.datarecord.RealVal;
import com.qualara.datarecord.StringVal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SplitComponentsTest
{
	/**
	 * The same Field objects are reused across channels, so a name that appears in two channels,
	 * such as score or label, has the same storage and structure in both.
	 */
	private static final Field ID = new Field("id", Storage.INT, Structure.SINGLE);
	private static final Field NAME = new Field("name", Storage.STRING, Structure.SINGLE);
	private static final Field SCORE = new Field("score", Storage.REAL, Structure.SINGLE);
	private static final Field LABEL = new Field("label", Storage.STRING, Structure.SINGLE);
	private static final Field PROBS = new Field("probs", Storage.REAL, Structure.LIST);
	private static final Field SCORED = new Field("scored", Storage.DATE, Structure.SINGLE);

	@Test
	public void multiplexorPassesDataThroughAndAddsTypedNullsForMissingScoreFields()
	{
		// The data channel has no probs or scored field, so those are the two columns the
		// multiplexer must fill with nulls.
		RecordChannel data = channel("data", new Field[]{ID, NAME, SCORE, LABEL},
			new DataVal[]{new IntVal(1L), new StringVal("ann"), new RealVal(0.75), new StringVal("yes")},
			new DataVal[]{new IntVal(2L), new StringVal("bob"), new RealVal(0.25), new StringVal("no")});
		// The second channel is given no rows, so only its data model matters. Its order label,
		// probs, score, scored is the order the expected output keeps after the data-only fields
		// id and name.
		RecordChannel out = run(new DmMultiplexerComponent(), data,
			channel("scoreFieldsDmOnly", new Field[]{LABEL, PROBS, SCORE, SCORED}));

		assertEquals("multiplexorRecordChannel", out.getName());
		assertEquals("id,name,label,probs,score,scored", names(out.getDataModel()));
		RecordIterator it = out.getRecordIterator();
		// Worked row: id 1 and name ann come first. Then label yes and score 0.75 are copied from
		// the data record, and probs and scored are nulls, which show as the empty cells in
		// "1,ann,yes,,0.75,".
		for (String expected : new String[]{"1,ann,yes,,0.75,", "2,bob,no,,0.25,"}) {
			Record r = it.next();
			List<String> cells = new ArrayList<String>();
			for (int i = 0; i < r.getNumFields(); i++) {
				cells.add(r.getField(i).toString());
			}
			assertEquals(expected, String.join(",", cells));
			// The string comparison cannot tell one kind of null from another, so this checks that
			// position 3 (probs, a list) and position 5 (scored, a date) hold nulls of the
			// matching value type.
			assertTrue(r.getField(3) instanceof ListVal && r.getField(3).isNull());
			assertTrue(r.getField(5) instanceof DateVal && r.getField(5).isNull());
		}
		assertFalse(it.hasNext());
	}

	@Test
	public void zipMergesEachDmOnlyFieldOnceIntoTheDataModelWithNoRecords()
	{
		RecordChannel data = channel("data", new Field[]{ID, NAME},
			new DataVal[]{new IntVal(1L), new StringVal("ann")});
		// Both model-only channels contain score, and name also appears in the data, yet each of
		// them must appear exactly once in the expected model.
		RecordChannel out = run(new DmZipComponent(), data,
			channel("dmOnly", new Field[]{NAME, SCORE}), channel("dmOnly", new Field[]{SCORE, LABEL}));

		assertEquals("zipEmptyRecordChannel", out.getName());
		assertEquals("id,name,score,label", names(out.getDataModel()));
		assertFalse(out.getRecordIterator().hasNext());
	}

	@Test
	public void zipWithoutDataChannelGivesTheDmOnlyFieldsAlone()
	{
		// With no data channel, the merged model starts from the first model-only channel's
		// fields.
		RecordChannel out = run(new DmZipComponent(),
			channel("dmOnly", new Field[]{NAME, SCORE}), channel("dmOnly", new Field[]{SCORE, LABEL}));

		assertEquals("name,score,label", names(out.getDataModel()));
		assertFalse(out.getRecordIterator().hasNext());
	}

	private static RecordChannel channel(String name, Field[] fields, DataVal[]... rows)
	{
		// The list constructor of Fields is package-private, so the fields are built by seeding a
		// builder with an empty model's fields and adding each one in order.
		Fields.Builder fb = new Fields.Builder(new DataModel.Builder().build().getFields());
		for (Field f : fields) {
			fb.addField(f);
		}
		// With no rows given, the varargs array is empty and the channel carries only its data
		// model.
		return new MemoryRecordChannel(name, new DataModel.Builder().setFields(fb.build()).build(), Arrays.asList(rows));
	}

	private static RecordChannel run(AnalyticComponent component, RecordChannel... inputs)
	{
		TraversableBuilder<RecordChannel> inputData = new TraversableBuilder<RecordChannel>();
		for (RecordChannel rc : inputs) {
			inputData.add(rc);
		}
		Traversable<? extends RecordChannel> output = ExampleHost.run(component, inputData);
		RecordChannel out = output.next();
		// Each test expects exactly one output channel, so any further channel fails here.
		assertFalse(output.hasNext());
		return out;
	}

	private static String names(DataModel dm)
	{
		List<String> names = new ArrayList<String>();
		for (Field f : dm.getFields()) {
			names.add(f.getName());
		}
		return String.join(",", names);
	}
}
