package com.fr.fs;

import com.fr.data.dao.FieldColumnMapper;
import com.fr.data.dao.ObjectTableMapper;
import com.fr.data.dao.RelationFCMapper;
import com.fr.fs.base.entity.Module;
import com.fr.fs.control.dao.tabledata.TableDataDAOControl;
import com.fr.fs.control.dao.tabledata.TableDataDAOControl.ColumnColumn;
import com.fr.fs.dao.DaoAccess;
import com.fr.stable.web.core.Service;
import java.util.List;

public abstract class AbstractFSPlate {
	public AbstractFSPlate() {
	}

	public FieldColumnMapper[] columnMappers4Company() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public FieldColumnMapper[] columnMappers4Custom() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Object createPrivilegeObject(long arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public List getAllPrivilegesID() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public DaoAccess getDaoAccess() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Class getRelationClass() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public RelationFCMapper getRelationFCMapper4Company() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public RelationFCMapper getRelationFCMapper4Custom() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public TableDataDAOControl.ColumnColumn[] getTableDataColumns() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void initData() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean isSupport() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public ObjectTableMapper[] mappers4Register() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public boolean needPrivilege() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Module plate2EntityModule(long arg0) {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void refreshManager() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public void release() {
		throw new UnsupportedOperationException("SKELETON");
	}

	public Service[] service4Register() {
		throw new UnsupportedOperationException("SKELETON");
	}
}
