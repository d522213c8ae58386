package com.fr.schedule.task;

import com.fr.base.BaseXMLUtils;
import com.fr.base.Parameter;
import com.fr.data.dao.DAOBean;
import com.fr.schedule.output.ScheduledOutput;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A stored schedule task: the template it runs with its parameters, when (cron expression), as
 * what (show type 1 view, 2 analysis), where its results go, and how it restarts after a failure
 * (repeat time in minutes, restart count). Its simple properties are stored by the store; the
 * parameters and the output are its own XML.
 */
public class ScheduleTask extends DAOBean implements XMLable {
	private String name;
	private String reportletPath;
	private Parameter[] parameters = new Parameter[0];
	private ScheduledOutput scheduledOutput;
	private int counts;
	private String repeatTime;
	private String cron;
	private int showType = 1;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReportletPath() {
		return reportletPath;
	}

	public void setReportletPath(String reportletPath) {
		this.reportletPath = reportletPath;
	}

	public Parameter[] getParametersToArray() {
		return parameters;
	}

	public ScheduledOutput getScheduledOutput() {
		return scheduledOutput;
	}

	/**
	 * The restart count: how many restarts since the last success.
	 */
	public int getCounts() {
		return counts;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	/**
	 * Minutes to wait before a failed run is restarted.
	 */
	public String getRepeatTime() {
		return repeatTime;
	}

	public void setRepeatTime(String repeatTime) {
		this.repeatTime = repeatTime;
	}

	public String getCron() {
		return cron;
	}

	public void setCron(String cron) {
		this.cron = cron;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	/**
	 * Reads &lt;Parameter name=""&gt;&lt;O&gt;value&lt;/O&gt;...&lt;/Parameter&gt; (several values make a
	 * list) and &lt;ScheduledOutput&gt;.
	 */
	public void readXML(XMLableReader reader) {
		if (reader.isChildNode() && "Parameter".equals(reader.getTagName())) {
			final List values = new ArrayList();
			Parameter parameter = new Parameter(reader.getAttrAsString("name", null));
			reader.readXMLObject(new XMLReadable() {
				public void readXML(XMLableReader r) {
					if (r.isChildNode() && "O".equals(r.getTagName())) {
						values.add(BaseXMLUtils.readObject(r));
					}
				}
			});
			parameter.setValue(values.size() == 1 ? values.get(0) : values);
			List all = new ArrayList(Arrays.asList(parameters));
			all.add(parameter);
			parameters = (Parameter[])all.toArray(new Parameter[all.size()]);
		} else if (reader.isChildNode() && "ScheduledOutput".equals(reader.getTagName())) {
			scheduledOutput = new ScheduledOutput();
			reader.readXMLObject(scheduledOutput);
		}
	}

	public void writeXML(XMLPrintWriter writer) {
		for (int i = 0; i < parameters.length; i++) {
			writer.startTAG("Parameter").attr("name", parameters[i].getName());
			Object value = parameters[i].getValue();
			List values = value instanceof List ? (List)value : Arrays.asList(new Object[]{value});
			for (int j = 0; j < values.size(); j++) {
				BaseXMLUtils.writeObject(writer, values.get(j));
			}
			writer.end();
		}
		if (scheduledOutput != null) {
			writer.startTAG("ScheduledOutput");
			scheduledOutput.writeXML(writer);
			writer.end();
		}
	}

	/**
	 * A copy with its own output settings, so a run that changes them leaves this task as it is.
	 */
	public Object clone() throws CloneNotSupportedException {
		ScheduleTask cloned = (ScheduleTask)super.clone();
		if (scheduledOutput != null) {
			cloned.scheduledOutput = (ScheduledOutput)scheduledOutput.clone();
		}
		return cloned;
	}
}
