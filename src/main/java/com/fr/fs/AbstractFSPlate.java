package com.fr.fs;

import com.fr.data.dao.FieldColumnMapper;
import com.fr.data.dao.ObjectTableMapper;
import com.fr.data.dao.RelationFCMapper;
import com.fr.fs.base.entity.Module;
import com.fr.fs.control.dao.tabledata.TableDataDAOControl;
import com.fr.fs.dao.DaoAccess;
import com.fr.stable.web.core.Service;

import java.util.List;

/**
 * A plate: a part of the platform that brings its own services, records, privileges, module and
 * front-end files. PlateFactory keeps the registered plates; FSContext.initData starts those
 * whose isSupport holds.
 */
public abstract class AbstractFSPlate {
	public AbstractFSPlate() {
	}

	/**
	 * Makes the plate's data and registers its front-end files.
	 */
	public abstract void initData();

	/**
	 * Whether the licence allows the plate.
	 */
	public abstract boolean isSupport();

	public abstract Service[] service4Register();

	public abstract ObjectTableMapper[] mappers4Register();

	public abstract Class getRelationClass();

	public abstract TableDataDAOControl.ColumnColumn[] getTableDataColumns();

	public abstract FieldColumnMapper[] columnMappers4Company();

	public abstract FieldColumnMapper[] columnMappers4Custom();

	public abstract RelationFCMapper getRelationFCMapper4Custom();

	public abstract RelationFCMapper getRelationFCMapper4Company();

	public abstract Object createPrivilegeObject(long id);

	public abstract List getAllPrivilegesID();

	/**
	 * The plate's module, under the module of the given id.
	 */
	public abstract Module plate2EntityModule(long parentId);

	public abstract DaoAccess getDaoAccess();

	public abstract void refreshManager();

	public abstract void release();

	public abstract boolean needPrivilege();
}
