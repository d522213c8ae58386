package com.fr.fs.dao;

import com.fr.base.FRContext;
import com.fr.data.dao.DAOBean;
import com.fr.general.ComparatorUtils;
import com.fr.general.GeneralContext;
import com.fr.stable.EnvChangedListener;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLReadable;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The platform store: every record (a DAOBean of any class) in memory, read from
 * resources/fsdata.xml of the env on first use and written back whole on each change.
 * Each record is one Bean element: its class name and its stored properties as attributes; a
 * record that is also XMLReadable/XMLable reads and writes its other parts itself.
 */
public class DaoAccess {
	public static final String RESOURCE = "resources/fsdata.xml";
	private static final String ROOT_TAG = "PlatformData";
	private static final String BEAN_TAG = "Bean";

	private static DaoAccess instance;

	private List records = new ArrayList();

	static {
		// Another env has another store file.
		GeneralContext.addEnvChangedListener(new EnvChangedListener() {
			public void envChanged() {
				reset();
			}
		});
	}

	public static synchronized DaoAccess getInstance() {
		if (instance == null) {
			instance = new DaoAccess();
			instance.read();
		}
		return instance;
	}

	private static synchronized void reset() {
		instance = null;
	}

	/**
	 * The records of exactly this class, in file order.
	 */
	public synchronized List findAll(Class clazz) {
		List list = new ArrayList();
		for (int i = 0; i < records.size(); i++) {
			if (records.get(i).getClass() == clazz) {
				list.add(records.get(i));
			}
		}
		return list;
	}

	/**
	 * The record of this class with this id, or null.
	 */
	public synchronized Object load(Class clazz, long id) {
		int index = indexOf(clazz, id);
		return index < 0 ? null : records.get(index);
	}

	private int indexOf(Class clazz, long id) {
		for (int i = 0; i < records.size(); i++) {
			DAOBean bean = (DAOBean) records.get(i);
			if (bean.getClass() == clazz && bean.getId() == id) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Stores the record in place of the one of its class and id, and writes the file. A record
	 * with id 0 is new: it gets the next id of its class.
	 */
	public synchronized void save(DAOBean bean) throws Exception {
		if (bean.getId() == 0) {
			long max = 0;
			List same = findAll(bean.getClass());
			for (int i = 0; i < same.size(); i++) {
				max = Math.max(max, ((DAOBean) same.get(i)).getId());
			}
			bean.setId(max + 1);
		}
		int index = indexOf(bean.getClass(), bean.getId());
		if (index < 0) {
			records.add(bean);
		} else {
			records.set(index, bean);
		}
		write();
	}

	/**
	 * Removes the record of this class and id and writes the file; false when there was none.
	 */
	public synchronized boolean remove(Class clazz, long id) throws Exception {
		int index = indexOf(clazz, id);
		if (index < 0) {
			return false;
		}
		records.remove(index);
		write();
		return true;
	}

	private void read() {
		InputStream in = FRContext.getCurrentEnv().readResource(RESOURCE);
		if (in == null) {
			return;
		}
		try {
			XMLableReader reader = XMLableReader.createXMLableReader(in);
			reader.readXMLObject(new XMLReadable() {
				public void readXML(XMLableReader reader) {
					if (reader.isChildNode() && ComparatorUtils.equals(reader.getTagName(), BEAN_TAG)) {
						readBean(reader);
					}
				}
			});
		} catch (Exception e) {
			FRContext.getLogger().error(e.getMessage(), e);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
				FRContext.getLogger().error(e.getMessage(), e);
			}
		}
	}

	private void readBean(XMLableReader reader) {
		String className = reader.getAttrAsString("class", null);
		try {
			Object bean = Class.forName(className).newInstance();
			List pds = DAOBean.getStoredProperties(bean.getClass());
			for (int i = 0; i < pds.size(); i++) {
				PropertyDescriptor pd = (PropertyDescriptor) pds.get(i);
				String value = reader.getAttrAsString(pd.getName(), null);
				if (value != null) {
					pd.getWriteMethod().invoke(bean, toValue(value, pd.getPropertyType()));
				}
			}
			if (bean instanceof XMLReadable) {
				reader.readXMLObject((XMLReadable) bean);
			}
			records.add(bean);
		} catch (Exception e) {
			// A record that cannot be made is left out; the others are kept.
			FRContext.getLogger().error("Record " + className + " skipped: " + e.getMessage(), e);
		}
	}

	private static Object toValue(String value, Class type) {
		if (type == String.class) {
			return value;
		}
		if (type == long.class || type == Long.class) {
			return Long.valueOf(value);
		}
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(value);
		}
		return Boolean.valueOf(value);
	}

	private void write() throws Exception {
		File file = new File(FRContext.getCurrentEnv().getPath(), RESOURCE);
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			XMLPrintWriter writer = XMLPrintWriter.create(out);
			writer.startTAG(ROOT_TAG);
			for (int i = 0; i < records.size(); i++) {
				Object bean = records.get(i);
				writer.startTAG(BEAN_TAG).attr("class", bean.getClass().getName());
				List pds = DAOBean.getStoredProperties(bean.getClass());
				for (int j = 0; j < pds.size(); j++) {
					Object value = ((PropertyDescriptor) pds.get(j)).getReadMethod().invoke(bean);
					if (value != null) {
						writer.attr(((PropertyDescriptor) pds.get(j)).getName(), value.toString());
					}
				}
				if (bean instanceof XMLable) {
					((XMLable) bean).writeXML(writer);
				}
				writer.end();
			}
			writer.end();
			writer.flush();
			writer.close();
		} finally {
			out.close();
		}
	}
}
