package com.fr.fs.cache;

import com.fr.fs.AbstractFSPlate;
import com.fr.fs.PlateFactory;
import com.fr.fs.base.entity.Module;
import com.fr.fs.dao.DaoAccess;
import com.fr.general.GeneralContext;
import com.fr.general.Inter;
import com.fr.stable.EnvChangedListener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The module tree: under the root (id -1), the built-in modules, the module of each supported
 * plate, and the modules of the store. Built on first use, again after an env change.
 */
public class ModuleCache {
	public static final long ROOT_ID = -1;

	/**
	 * The platform attribute settings (login page, home page, navigation, style): the title
	 * privilege.
	 */
	public static final long FS_ATTR_SETTING_ID = 9;

	/**
	 * Built-in modules: id, parent id, name key, action.
	 */
	private static final Object[][] BUILT_IN = {
			{new Long(1), new Long(ROOT_ID), "Platform_Module_ReportManager", "emb:reportmanager"},
			{new Long(2), new Long(ROOT_ID), "Platform_Module_Customer", "emb:user"},
			{new Long(3), new Long(ROOT_ID), "platform_Module_ServerSettings", "emb:serversettings"},
			{new Long(4), new Long(ROOT_ID), "Platform_Module_RegisterInfo", "emb:registerinfo"},
			{new Long(5), new Long(ROOT_ID), "Platform_Module_Monitor", null},
			{new Long(6), new Long(5), "Platform_Module_AccessInfo", "emb:accessinfo"},
			{new Long(7), new Long(5), "Platform_Module_Log", "emb:log"},
			{new Long(8), new Long(5), "Platform_Module_SysExam", "emb:sysexam"},
			{new Long(FS_ATTR_SETTING_ID), new Long(ROOT_ID), "FS_Attr_Setting", "emb:fsattr"},
			{new Long(10), new Long(ROOT_ID), "Scheduler", "emb:schedule"}
	};

	private static Map nodes;

	static {
		GeneralContext.addEnvChangedListener(new EnvChangedListener() {
			public void envChanged() {
				reset();
			}
		});
	}

	public static synchronized void reset() {
		nodes = null;
	}

	private static synchronized Map getNodes() {
		if (nodes == null) {
			List modules = new ArrayList();
			for (int i = 0; i < BUILT_IN.length; i++) {
				modules.add(new Module(Inter.getLocText((String) BUILT_IN[i][2]), (String) BUILT_IN[i][3], "",
						((Long) BUILT_IN[i][0]).longValue(), ((Long) BUILT_IN[i][1]).longValue()));
			}
			AbstractFSPlate[] plates = PlateFactory.getPlates();
			for (int i = 0; i < plates.length; i++) {
				if (plates[i].isSupport()) {
					modules.add(plates[i].plate2EntityModule(ROOT_ID));
				}
			}
			modules.addAll(DaoAccess.getInstance().findAll(Module.class));
			Map map = new Hashtable();
			map.put(new Long(ROOT_ID), new ModuleTreeNode(new Module(Inter.getLocText("Management"), null, "", ROOT_ID, -2)));
			// All nodes first, so a module listed before its parent still finds it.
			for (int i = 0; i < modules.size(); i++) {
				Module module = (Module) modules.get(i);
				map.put(new Long(module.getId()), new ModuleTreeNode(module));
			}
			for (int i = 0; i < modules.size(); i++) {
				Module module = (Module) modules.get(i);
				ModuleTreeNode parent = (ModuleTreeNode) map.get(new Long(module.getParentId()));
				if (parent != null) {
					parent.addNode(module.getId(), (ModuleTreeNode) map.get(new Long(module.getId())));
				}
			}
			nodes = map;
		}
		return nodes;
	}

	/**
	 * The ids of every module (Long), the root left out.
	 */
	public static List getModuleIDs() {
		List list = new ArrayList(getNodes().keySet());
		list.remove(new Long(ROOT_ID));
		return list;
	}

	/**
	 * The root's children the user may see, each without its children.
	 */
	public static JSONArray getModuleRootShowInfo(long userID) throws JSONException {
		return ((ModuleTreeNode) getNodes().get(new Long(ROOT_ID))).createShowModuleConfig(userID);
	}

	/**
	 * The module and the part of its subtree the user may see (empty for an unknown module).
	 */
	public static JSONObject getNodeInfo(long nodeID, long userID, HttpServletRequest req) throws JSONException {
		ModuleTreeNode node = (ModuleTreeNode) getNodes().get(new Long(nodeID));
		return node == null ? new JSONObject() : node.createShowJSONConfig(userID, req);
	}
}
