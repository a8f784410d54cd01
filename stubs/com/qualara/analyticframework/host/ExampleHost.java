// Stand-in of the Qualara analytic framework's host, not the framework: runs one component on CSV files.
package com.qualara.analyticframework.host;

import com.qualara.ac.split.dm.multiplexer.DmMultiplexerComponent;
import com.qualara.ac.split.dm.zip.DmZipComponent;
import com.qualara.analyticframework.api.Traversable;
import com.qualara.analyticframework.api.TraversableBuilder;
import com.qualara.analyticframework.api.pull.ContainerChannel;
import com.qualara.analyticframework.api.pull.RecordChannel;
import com.qualara.analyticframework.api.pull.RecordIterator;
import com.qualara.analyticframework.componentapi.AnalyticComponent;
import com.qualara.analyticframework.componentapi.componenttype.RecordProducer;
import com.qualara.datamodel.DataModel;
import com.qualara.datamodel.Field;
import com.qualara.datamodel.Fields;
import com.qualara.datamodel.Storage;
import com.qualara.datamodel.Structure;
import com.qualara.datarecord.DataVal;
import com.qualara.datarecord.DateVal;
import com.qualara.datarecord.IntVal;
import com.qualara.datarecord.ListVal;
import com.qualara.datarecord.RealVal;
import com.qualara.datarecord.Record;
import com.qualara.datarecord.StringVal;
import com.qualara.datarecord.TimeVal;
import com.qualara.datarecord.TimestampVal;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Arguments: componentId channelName=file.csv... A file's first line is its header, a cell name:STORAGE or
 * name:STORAGE:LIST; each further line a record, an empty cell a null, the items of a list separated by ';'.
 */
public class ExampleHost
{
	public static void main(String[] args) throws IOException
	{
		AnalyticComponent component = null;
		String ids = "";
		for (AnalyticComponent c : new AnalyticComponent[]{new DmMultiplexerComponent(), new DmZipComponent()}) {
			ids += " " + c.getDescriptor().getComponentId();
			if (args.length > 0 && c.getDescriptor().getComponentId().equals(args[0])) {
				component = c;
			}
		}
		if (component == null) {
			System.err.println("usage: ExampleHost <componentId> <channelName>=<file.csv>...; componentIds:" + ids);
			System.exit(1);
		}
		TraversableBuilder<RecordChannel> inputData = new TraversableBuilder<RecordChannel>();
		for (int i = 1; i < args.length; i++) {
			String[] arg = args[i].split("=", 2);
			inputData.add(readCsv(arg[0], Files.readAllLines(Paths.get(arg[1]))));
		}
		Traversable<? extends RecordChannel> output = run(component, inputData);
		while (output.hasNext()) {
			RecordChannel rc = output.next();
			System.out.println(rc.getName());
			List<String> header = new ArrayList<String>();
			for (Field f : rc.getDataModel().getFields()) {
				header.add(f.getName() + ":" + f.getStorage() + (f.getStructure() == Structure.LIST ? ":LIST" : ""));
			}
			System.out.println(String.join(",", header));
			RecordIterator ri = rc.getRecordIterator();
			while (ri.hasNext()) {
				Record r = ri.next();
				List<String> cells = new ArrayList<String>();
				for (int i = 0; i < r.getNumFields(); i++) {
					cells.add(String.valueOf(r.getField(i)));
				}
				System.out.println(String.join(",", cells));
			}
		}
		component.release();
	}

	/**
	 * Joins the component as the host does: init, no containers, the input channels; returns what it produces.
	 */
	public static Traversable<? extends RecordChannel> run(AnalyticComponent component, TraversableBuilder<RecordChannel> inputData)
	{
		component.init(null, component.getDescriptor().getSupportedParameters());
		component.setInputContainers(new TraversableBuilder<ContainerChannel>());
		component.setInputData(inputData);
		return ((RecordProducer) component).getRecordChannels();
	}

	private static RecordChannel readCsv(String name, List<String> lines)
	{
		Fields.Builder fb = new Fields.Builder(new DataModel.Builder().build().getFields());
		for (String cell : lines.get(0).split(",")) {
			String[] part = cell.split(":");
			fb.addField(new Field(part[0], Storage.valueOf(part[1]), part.length > 2 ? Structure.LIST : Structure.SINGLE));
		}
		Fields fields = fb.build();
		List<DataVal[]> rows = new ArrayList<DataVal[]>();
		for (String line : lines.subList(1, lines.size())) {
			String[] cells = line.split(",", -1);
			DataVal[] row = new DataVal[fields.getNumberOfFields()];
			for (int i = 0; i < row.length; i++) {
				row[i] = parse(fields.getField(i), cells[i]);
			}
			rows.add(row);
		}
		return new MemoryRecordChannel(name, new DataModel.Builder().setFields(fields).build(), rows);
	}

	private static DataVal parse(Field field, String cell)
	{
		if (field.getStructure() != Structure.LIST) {
			return parse(field.getStorage(), cell.isEmpty() ? null : cell);
		}
		if (cell.isEmpty()) {
			return ListVal.makeNull();
		}
		List<DataVal> items = new ArrayList<DataVal>();
		for (String item : cell.split(";")) {
			items.add(parse(field.getStorage(), item));
		}
		return new ListVal(items);
	}

	private static DataVal parse(Storage storage, String cell)
	{
		boolean isNull = cell == null;
		switch (storage) {
		case INT:
			return new IntVal(isNull ? null : Long.valueOf(cell));
		case REAL:
			return new RealVal(isNull ? null : Double.valueOf(cell));
		case DATE:
			return new DateVal(isNull ? null : LocalDate.parse(cell));
		case TIME:
			return new TimeVal(isNull ? null : LocalTime.parse(cell));
		case TIMESTAMP:
			return new TimestampVal(isNull ? null : LocalDateTime.parse(cell));
		default:
			return new StringVal(cell);
		}
	}
}
