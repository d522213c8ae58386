package com.fr.schedule.task;

import com.fr.base.Formula;
import com.fr.base.Parameter;
import com.fr.data.dao.DAOBean;
import com.fr.general.ComparatorUtils;
import com.fr.schedule.output.ScheduledOutput;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLableReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A stored schedule task: the template it runs with its parameters, when (cron expression), as
 * what (show type 1 view, 2 analysis), where its results go, and how it restarts after a failure
 * (repeat time in minutes, restart count).
 */
public class ScheduleTask extends DAOBean implements XMLReadable {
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

	public String getReportletPath() {
		return reportletPath;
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

	public String getCron() {
		return cron;
	}

	public int getShowType() {
		return showType;
	}

	/**
	 * Reads &lt;ScheduleTask name="" reportletPath="" cron="" showType="1" repeatTime="5"&gt; with
	 * &lt;Parameter name=""&gt;&lt;O&gt;value&lt;/O&gt;...&lt;/Parameter&gt; (several values make a list, a
	 * value starting with = a formula) and &lt;ScheduledOutput&gt;.
	 */
	public void readXML(XMLableReader reader) {
		if (reader.isAttr()) {
			name = reader.getAttrAsString("name", null);
			reportletPath = reader.getAttrAsString("reportletPath", null);
			cron = reader.getAttrAsString("cron", null);
			showType = reader.getAttrAsInt("showType", 1);
			repeatTime = reader.getAttrAsString("repeatTime", null);
			counts = reader.getAttrAsInt("counts", 0);
		} else if (reader.isChildNode() && "Parameter".equals(reader.getTagName())) {
			final List values = new ArrayList();
			Parameter parameter = new Parameter(reader.getAttrAsString("name", null));
			reader.readXMLObject(new XMLReadable() {
				public void readXML(XMLableReader r) {
					if (r.isChildNode() && "O".equals(r.getTagName())) {
						String text = r.getElementValue();
						values.add(text != null && text.startsWith("=") ? (Object)new Formula(text) : text);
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

	public boolean equals4Properties(Object o) {
		return o instanceof ScheduleTask && ComparatorUtils.equals(name, ((ScheduleTask)o).name)
				&& ComparatorUtils.equals(reportletPath, ((ScheduleTask)o).reportletPath)
				&& ComparatorUtils.equals(cron, ((ScheduleTask)o).cron);
	}

	protected int hashCode4Properties() {
		return name == null ? 0 : name.hashCode();
	}
}
