/*
 * Static helpers that read and replace the per-role privilege sets held in RoleCacheInfo objects,
 * which are looked up in a caller-supplied map keyed by Long role id. Each method locks the
 * RoleCacheInfo it touches, so a check never sees a set half-way through a refresh. The check
 * methods throw RuntimeException for a role id missing from the map, while the refresh methods
 * return without effect. Entry checks also consult EntryCache to climb to parent folders and to
 * descend into folder contents.
 */
package com.fr.fs.cache;

import com.fr.data.dao.RelationObject;
import com.fr.fs.RoleCheckUtils;
import com.fr.fs.base.entity.RoleDepAndCRolePrivilege;
import com.fr.fs.base.entity.RoleEntryPrivilege;
import com.fr.fs.base.entity.RoleModulePrivilege;
import com.fr.fs.schedule.entry.FolderEntry;
import com.fr.web.platform.entry.Entry;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RoleCacheUtils {

    /**
     * Linear scan of the role's module set comparing ids, and a negative module id is false
     * without any lookup.
     */
    protected static boolean containModulePrivilege(Map roleInfoMap, long roleID, long moduleID) {
        if (roleID < 0 || moduleID < 0) {
            return false;
        }
        RoleCacheInfo info = (RoleCacheInfo)roleInfoMap.get(new Long(roleID));
        if (info == null) {
            throw new RuntimeException("No role exist!");
        }

        synchronized (info) {
            Iterator iter = info.moduleSet.iterator();
            while (iter.hasNext()) {
                RoleModulePrivilege qmp = (RoleModulePrivilege)iter.next();
                if (qmp.getModuleid() == moduleID) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * An entryID of -1 passes the guard, while lower values return false. A grant is found in
     * three steps: an exact (type, id) match, then the ancestor walk below, then, for a cached
     * folder, any direct child that is granted itself or is a folder for which this method returns
     * true. Example: with only file 42 inside folder 9 granted, a check on folder 9 finds no exact
     * or ancestor match, then matches child 42 and returns true.
     */
    protected static boolean containEntryPrivilege(Map roleInfoMap, long roleID, int type, long entryID) {
        if (roleID < 0 || entryID < -1) {
            return false;
        }
        boolean contains;
        RoleCacheInfo info = (RoleCacheInfo)roleInfoMap.get(new Long(roleID));
        if (info == null) {
            throw new RuntimeException("No role exist!");
        }
        synchronized (info) {
            // Stored keys come from refreshEntryPrivileges with view and authorized values as
            // well, so whether this two-argument key matches them depends on how EntryTypeAndID
            // defines equality.
            contains = info.entryPrivilegeSet.contains(EntryTypeAndID.getInstance(type, entryID));
            Entry entry = EntryCache.getCacheEntry(type, entryID);

            // Walks up the parent chain and checks each ancestor as type 0. A grant on any
            // ancestor folder therefore covers this entry. The walk stops when a parent lookup
            // returns null, or at once for an entry that is not cached.
            while (!contains && entry != null) {
                entry = EntryCache.getCacheEntry(FolderEntry.TYPE, entry.getParentId());
                if (entry == null)
                    break;
                contains = info.entryPrivilegeSet.contains(EntryTypeAndID.getInstance(FolderEntry.TYPE, entry.getId()));
            }

            if (contains)
                return true;
            if (type == FolderEntry.TYPE && EntryCache.getFolderTreeNode(entryID) != null) {//如果说该实体是个文件夹，那可能他的子目录或子文件中会有用户没有的权限
                //那么我们去判断他的所有子目录中，是否有他有权限的文件或文件夹就可以了
                Entry[] entries = EntryCache.getFolderTreeNode(entryID).getNodes();
                for (int i = 0; i < entries.length; i++) {
                    Entry curEntry = entries[i];
                    // The recursive call for a child folder takes the lock on the same info again,
                    // which Java monitors allow, and it repeats both the ancestor walk and the
                    // descent for that folder.
                    boolean curHas = info.entryPrivilegeSet.contains(EntryTypeAndID.getInstance(curEntry.getEntryType(), curEntry.getId()))
                            || curEntry.getEntryType() == FolderEntry.TYPE && containEntryPrivilege(roleInfoMap, roleID, FolderEntry.TYPE, curEntry.getId());
                    if (curHas) {
                        return true;
                    }
                }
            }
            return contains;
        }
    }

    /**
     * 判断板块权限
     *
     * @param roleInfoMap Map
     * @param roleID      long
     * @param entryID     long
     * @param plateName   String
     * @return boolean
     */
    protected static boolean containPlatePrivilege(Map roleInfoMap, long roleID, long entryID, String plateName) {
        if (roleID < 0 || entryID < -1) {
            return false;
        }
        RoleCacheInfo info = (RoleCacheInfo)roleInfoMap.get(new Long(roleID));
        if (info == null) {
            throw new RuntimeException("Not role exist");
        }
        synchronized (info) {
            return info.containPlatePrivilege(entryID, plateName);
        }
    }

    /**
     * Clears the set and refills it inside one lock, so a concurrent check sees either the old or
     * the new contents. A null moduleSet leaves the role with no module privileges.
     */
    public static void refreshModulePrivileges(Map roleInfoMap, long roleID, Set moduleSet) {
        if (roleID < 0) {
            return;
        }
        RoleCacheInfo info = (RoleCacheInfo)roleInfoMap.get(new Long(roleID));
        if (info == null) {
            return;
        }
        synchronized (info) {
            info.moduleSet.clear();
            if (moduleSet != null) {
                for (Iterator iter = moduleSet.iterator(); iter.hasNext();) {
                    info.moduleSet.add(iter.next());
                }
            }
        }
    }

    /**
     * Each RoleEntryPrivilege is stored as an EntryTypeAndID built from its type, entry id, view
     * and authorized values, not as the privilege object itself.
     */
    public static void refreshEntryPrivileges(Map roleInfoMap, long roleID, Set entrySet) {
        if (roleID < 0) {
            return;
        }
        RoleCacheInfo info = (RoleCacheInfo)roleInfoMap.get(new Long(roleID));
        if (info == null) {
            return;
        }
        synchronized (info) {
            info.entryPrivilegeSet.clear();

            if (entrySet != null) {
                for (Iterator iter = entrySet.iterator(); iter.hasNext();) {
                    RoleEntryPrivilege ep = (RoleEntryPrivilege)iter.next();
                    info.entryPrivilegeSet.add(EntryTypeAndID.getInstance(ep.getType(), ep.getEntryid(), ep.getView(), ep.getAuthorized()));
                }
            }
        }
    }

    /**
     * 刷新权限
     *
     * @param roleInfoMap    Map
     * @param roleID         long
     * @param departmentSet  Set
     */
    public static void refreshDepAndCRolePrivileges(Map roleInfoMap, long roleID, Set departmentSet) {
        if (roleID < 0) {
            return;
        }
        RoleCacheInfo info = (RoleCacheInfo)roleInfoMap.get(new Long(roleID));
        if (info == null) {
            return;
        }
        synchronized (info) {
            info.depandcrolePrivilegeSet.clear();

            if (departmentSet != null) {
                for (Iterator iter = departmentSet.iterator(); iter.hasNext();) {
                    RoleDepAndCRolePrivilege rdcr = (RoleDepAndCRolePrivilege)iter.next();
                    info.depandcrolePrivilegeSet.add(rdcr);
                }
            }
        }
    }

    /**
     * 刷新权限
     *
     * @param roleInfoMap    Map
     * @param roleID         long
     * @param ESPrivilegeSet Set
     */
    public static void refreshESPrivileges(Map roleInfoMap, long roleID, Set ESPrivilegeSet) {
        if (roleID < 0) {
            return;
        }
        RoleCacheInfo info = (RoleCacheInfo)roleInfoMap.get(new Long(roleID));
        if (info == null) {
            return;
        }
        synchronized (info) {
            info.ESPrivilegeSet.clear();

            if (ESPrivilegeSet != null) {
                for (Iterator iter = ESPrivilegeSet.iterator(); iter.hasNext();) {
                    RoleEntryPrivilege ESP = (RoleEntryPrivilege)iter.next();
                    info.ESPrivilegeSet.add(EntryTypeAndID.getInstance(ESP.getType(), ESP.getEntryid()));
                }
            }
        }
    }

    /**
     * 刷新板块权限
     *
     * @param roleInfoMap    Map
     * @param roleID         long
     * @param plateSet       Set
     * @param plateName      String
     */
    public static void refreshPlatePrivileges(Map roleInfoMap, long roleID, Set plateSet, String plateName) {
        if (RoleCheckUtils.isNotNormalID(roleID)) {
            return;
        }
        RoleCacheInfo info = (RoleCacheInfo)roleInfoMap.get(new Long(roleID));
        if (info == null) {
            return;
        }
        synchronized (info) {
            info.clearPlatePrivileges(plateName);
            if (plateSet != null) {
                for (Iterator iter = plateSet.iterator(); iter.hasNext();) {
                    RelationObject relationObject = (RelationObject)iter.next();
                    info.addPlatePrivileges(relationObject, plateName);
                }
            }
        }
    }

    /**
     * Moves one grant from the old id to the new id within the same type: the new key is added
     * even if the old one was absent, and it is built from type and id only.
     */
    public static void refreshEntryPrivileges(Map roleInfoMap, long roleID, int type, long oldEntryID, long newEntryID) {
        if (roleID < 0) {
            return;
        }
        RoleCacheInfo info = (RoleCacheInfo)roleInfoMap.get(new Long(roleID));
        if (info == null) {
            return;
        }
        synchronized (info) {
            info.entryPrivilegeSet.remove(EntryTypeAndID.getInstance(type, oldEntryID));
            info.entryPrivilegeSet.add(EntryTypeAndID.getInstance(type, newEntryID));
        }
    }
}
