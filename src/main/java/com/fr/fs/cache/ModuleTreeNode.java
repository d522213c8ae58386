/*
 * Holds one module and its child nodes as a tree, and turns that tree into JSON for the client,
 * either whole or trimmed to what a user's module privileges allow. Children live in a map keyed
 * by Long id and ordered by IDComparator, so every JSON array lists children in that order.
 * addNode and the array-copying reads lock the same map, so the other methods walk a snapshot
 * array rather than the live map. Visibility always comes from matching
 * RoleModulePrivilege.getModuleid() against Module.getId(). createShowModuleConfig uses that match
 * to pick direct children, while the createShowJSONConfig overloads walk the whole tree and pass a
 * granted node's visibility down to its descendants.
 */
package com.fr.fs.cache;

import com.fr.fs.base.entity.Module;
import com.fr.fs.base.entity.RoleModulePrivilege;
import com.fr.fs.control.UserControl;
import com.fr.general.ComparatorUtils;
import com.fr.general.Inter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.fr.stable.ArrayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

public class ModuleTreeNode {
    /* 以Long为关键字的TreeMap */
    private Map nodeMap = new TreeMap(IDComparator.getIstance());
    private Module module;

    protected ModuleTreeNode(Module module) {
        this.module = module;
    }

    /**
     * TreeMap.put replaces the value for a key the comparator treats as equal, so adding a second
     * child under the same id drops the first.
     */
    protected void addNode(long id, ModuleTreeNode node) {
        synchronized (this.nodeMap) {
            this.nodeMap.put(new Long(id), node);
        }
    }

    private ModuleTreeNode[] getNodes() {
        return (ModuleTreeNode[])this.getNodes(true);
    }

    protected Long[] getNodeIDs() {
        return (Long[])this.getNodes(false);
    }

    /**
     * Copies either the values or the keys into a new array while holding the map lock, so later
     * addNode calls do not change what the caller iterates. The runtime array type is
     * ModuleTreeNode[] or Long[], which is what lets the two wrappers cast the result. An empty
     * map gives a zero-length array.
     */
    private Object[] getNodes(boolean isReturnNode) {
        synchronized (this.nodeMap) {
            Iterator iter = this.nodeMap.entrySet().iterator();
            List list = new ArrayList(this.nodeMap.size());
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry)iter.next();
                if (isReturnNode) {
                    list.add(entry.getValue());
                } else {
                    list.add(entry.getKey());
                }
            }
            if (isReturnNode) {
                return (ModuleTreeNode[])list.toArray(new ModuleTreeNode[list.size()]);
            }
            return (Long[])list.toArray(new Long[list.size()]);
        }
    }

    protected Module getModule() {
        return this.module;
    }

    public JSONArray createShowModuleConfig(long userId) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        // A negative id is rejected unless it equals the super manager id, and a rejected user
        // gets an empty array rather than null.
        if (userId < 0 && userId != UserControl.getInstance().getSuperManagerID()) {
            return jsonArray;
        }
        Set moduleSet = UserControl.getInstance().getAllModulePrivileges(userId);
        if (moduleSet == null) {
            return jsonArray;
        }
        // Only direct children are listed, each as its own module config without ChildNodes, and a
        // child is listed when it or any descendant is granted.
        ModuleTreeNode[] nodes = this.getNodes();
        for (int i = 0; i < nodes.length; i++) {
            ModuleTreeNode node = nodes[i];
            if (node.isVisible(moduleSet)) {
                jsonArray.put(node.module.createJSONConfig());
            }
        }
        return jsonArray;
    }

    /**
     * Depth-first search that returns true if a privilege names this module, otherwise true if any
     * child subtree is visible. Example: with a privilege only for module 7 and a tree 1 -> 3 ->
     * 7, node 3 finds no match, recurses into 7, which matches, so both 3 and 1 count as visible.
     */
    private boolean isVisible(Set moduleSet) {
        if (moduleSet == null) {
            return false;
        }
        Iterator iter = moduleSet.iterator();
        while (iter.hasNext()) {
            RoleModulePrivilege mp = (RoleModulePrivilege)iter.next();
            if (mp.getModuleid() == this.module.getId()) {
                return true;
            }
        }
        ModuleTreeNode[] nodes = this.getNodes();
        if (!ArrayUtils.isEmpty(nodes)) {
            for (int i = 0; i < nodes.length; i++) {
                if (nodes[i].isVisible(moduleSet)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the full tree whatever the privileges are: nodes with children carry a "ChildNodes"
     * array, and nodes without children get "leaf": true instead.
     */
    public JSONObject createJSONConfig() throws JSONException {
        JSONObject jsonObject = this.module.createJSONConfig();
        ModuleTreeNode[] nodes = this.getNodes();
        if (!ArrayUtils.isEmpty(nodes)) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < nodes.length; i++) {
                array.put(nodes[i].createJSONConfig());
            }
            jsonObject.put("ChildNodes", array);
        } else {
            jsonObject.put("leaf", true);
        }
        return jsonObject;
    }

    /**
     * Gives each child's full tree config, without this node's own module entry, and an empty
     * array when there are no children.
     */
    public JSONArray createAllChildrenJSONConfig() throws JSONException {
        ModuleTreeNode[] nodes = this.getNodes();
        JSONArray array = new JSONArray();
        if (!ArrayUtils.isEmpty(nodes)) {
            for (int i = 0; i < nodes.length; i++) {
                array.put(nodes[i].createJSONConfig());
            }
        }
        return array;
    }

    /**
     * The private overload returns null when the user has no privilege set or nothing in the tree
     * is visible, and that case becomes an empty object here.
     */
    public JSONObject createShowJSONConfig(long userId) throws JSONException {
        JSONObject jsonObject = this.createShowJSONConfig(UserControl.getInstance().getAllModulePrivileges(userId), false);
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * @param userId   用户ID
     * @param sRequest HttpServletRequest
     * @return JSONObject
     * @throws JSONException JSONException
     */
    public JSONObject createShowJSONConfig(long userId, HttpServletRequest sRequest) throws JSONException {
        JSONObject jsonObject = this.createShowJSONConfig(UserControl.getInstance().getAllModulePrivileges(userId), false, sRequest);
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * isVisible starts as forceVisible and turns true if a privilege names this module, then goes
     * to each child as its forceVisible, so a grant on one node shows its whole subtree. A node
     * with children is emitted if it is visible or if any child was emitted, while a leaf is
     * emitted only if visible. Example: with a grant on 3 in 1 -> 3 -> {5, 6}, node 1 is not
     * visible, 3 is, and 5 and 6 are forced, so 1 is returned with ChildNodes holding only 3's
     * subtree.
     */
    private JSONObject createShowJSONConfig(Set moduleSet, boolean forceVisible) throws JSONException {
        if (!forceVisible && moduleSet == null) {
            return null;
        }
        Iterator iter = moduleSet.iterator();
        boolean isVisible = forceVisible;
        while (iter.hasNext()) {
            RoleModulePrivilege mp = (RoleModulePrivilege)iter.next();
            if (mp.getModuleid() == this.module.getId()) {
                isVisible = true;
                break;
            }
        }
        JSONObject jsonObject = null;
        ModuleTreeNode[] nodes = this.getNodes();
        if (!ArrayUtils.isEmpty(nodes)) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < nodes.length; i++) {
                JSONObject childConfig = nodes[i].createShowJSONConfig(moduleSet, isVisible);
                if (childConfig != null) {
                    array.put(childConfig);
                }
            }
            if (isVisible || array.length() > 0) {
                jsonObject = this.module.createJSONConfig();
                jsonObject.put("ChildNodes", array);
            }
        } else if (isVisible) {
            jsonObject = this.module.createJSONConfig();
            jsonObject.put("leaf", true);
        }
        return jsonObject;
    }


    /**
     * Works like the two-argument version, but module configs are built from the request, and a
     * node that needRemoveWhenUs picks returns null, which drops it and its whole subtree even
     * when granted.
     */
    private JSONObject createShowJSONConfig(Set moduleSet, boolean forceVisible, HttpServletRequest sRequest) throws JSONException {
        if (!forceVisible && moduleSet == null) {
            return null;
        }
        Iterator iter = moduleSet.iterator();
        boolean isVisible = forceVisible;
        while (iter.hasNext()) {
            RoleModulePrivilege mp = (RoleModulePrivilege)iter.next();
            if (mp.getModuleid() == this.module.getId()) {
                isVisible = true;
                break;
            }
        }
        JSONObject jsonObject = null;
        ModuleTreeNode[] nodes = this.getNodes();
        //美国区域下不显示的模块
        if (this.needRemoveWhenUs(sRequest, module.getName())) {
            return null;
        }
        if (!ArrayUtils.isEmpty(nodes)) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < nodes.length; i++) {
                JSONObject childConfig = nodes[i].createShowJSONConfig(moduleSet, isVisible, sRequest);
                if (childConfig != null) {
                    array.put(childConfig);
                }
            }
            if (isVisible || array.length() > 0) {
                jsonObject = this.module.createJSONConfig(sRequest);
                jsonObject.put("ChildNodes", array);
            }
        } else if (isVisible) {
            jsonObject = this.module.createJSONConfig(sRequest);
            jsonObject.put("leaf", true);
        }
        return jsonObject;
    }

    /**
     * Removal happens only when the request locale equals Locale.US and the module name equals one
     * of two localized texts from Inter.getLocText, so other locales keep these modules.
     */
    private boolean needRemoveWhenUs(HttpServletRequest sRequest, String name) {
        return ComparatorUtils.equals(sRequest.getLocale(),Locale.US)
                && (ComparatorUtils.equals(name,Inter.getLocText("BI_Global_Config"))
                || ComparatorUtils.equals(name,Inter.getLocText("ProcessManager")));
    }
}
