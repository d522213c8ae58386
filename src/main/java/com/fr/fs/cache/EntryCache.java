/*
 * Keeps an in-memory directory tree of platform entries, plus a LISTMAP index from EntryTypeAndID
 * keys to folder nodes or entries, both rooted at a synthetic folder with id -1. initCacheTree
 * loads folders, reportlets, files, URLs, analyses, processes and fast queries from their DAOs,
 * but only while the map is empty. clearEntryCache, called from reInit and on environment change,
 * resets root and empties the map. cache and removeCache keep map and tree in step as single
 * entries change, while the lookup methods read only the map without taking a lock of their own.
 */
package com.fr.fs.cache;

import com.fr.fs.dao.AnalysisEntryDAO;
import com.fr.fs.dao.BIReportEntryDAO;
import com.fr.fs.dao.FastQueryEntryDAO;
import com.fr.fs.dao.FileEntryDAO;
import com.fr.fs.dao.FolderEntryDAO;
import com.fr.fs.dao.ProcessEntryDAO;
import com.fr.fs.dao.ReportletEntryDAO;
import com.fr.fs.dao.URLEntryDAO;
import com.fr.fs.schedule.entry.FolderEntry;
import com.fr.general.GeneralContext;
import com.fr.general.Inter;
import com.fr.stable.EnvChangedListener;
import com.fr.web.platform.entry.BaseEntry;
import com.fr.web.platform.entry.Entry;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class EntryCache {

    /**
     * Id of the synthetic root folder; getFolderTreeNode and getCacheEntry return null for any id
     * below it.
     */
    public static final long ROOT_FOLDER_ID = -1;

    // folder
    private static FolderEntryDAO folderDao = FolderEntryDAO.getInstance();
    // report
    private static ReportletEntryDAO reportletDao = ReportletEntryDAO.getInstance();
    // file
    private static FileEntryDAO fileDao = FileEntryDAO.getInstance();
    // url
    private static URLEntryDAO urlDao = URLEntryDAO.getInstance();
    // analysis
    private static AnalysisEntryDAO analysisDao = AnalysisEntryDAO.getInstance();
    // process
    private static ProcessEntryDAO processDao = ProcessEntryDAO.getInstance();
    // fastquery
    private static FastQueryEntryDAO fastqueryDao = FastQueryEntryDAO.getInstance();

    private static BIReportEntryDAO BIReportEntryDao = BIReportEntryDAO.getInstance();
    // 根节点
    private static EntryTreeFolderNode root;


    //资源的文件路径树
    private static final Map LISTMAP = new Hashtable<>(128);

    /**
     * Sentinel that getParentFolderID returns for a negative id or for a type and id not in
     * LISTMAP.
     */
    private static final long ROOT_PARENTFOLDER_ID = -100;

    /**
     * 事件监听器, 目录刷新
     */
    static {
        // The listener only empties the cache and replaces root; the next initCacheTree call then
        // finds LISTMAP empty and reloads everything from the DAOs.
        GeneralContext.addEnvChangedListener(new EnvChangedListener() {

            public void envChanged() {
                EntryCache.clearEntryCache();
            }

        });

        // Root exists from class load but enters LISTMAP only in initCacheTree, so folder lookups
        // by id -1 return null until the tree is built.
        FolderEntry root_o = new FolderEntry(Inter.getLocText(new String[]{"Management", "Directory"}), "This is the root.");
        root_o.setId(ROOT_FOLDER_ID);
        root_o.setParentId(-2);
        root = new EntryTreeFolderNode(root_o);
    }

    /**
     * 初始化资源文件树缓冲
     */
    public static synchronized void initCacheTree() throws Exception {
        synchronized (LISTMAP) {
            // A non-empty map counts as built, so repeated calls return at once; the root key
            // alone is enough to count.
            if (!LISTMAP.isEmpty()) {
                return;
            }
            try {
                // The root is registered first so that folders and entries whose parent id is -1
                // attach to it.
                LISTMAP.put(EntryTypeAndID.getInstance(FolderEntry.TYPE, ROOT_FOLDER_ID), root);

                List l_folders = folderDao.findAll();
                List l_reports = reportletDao.findAll();
                List l_files = fileDao.findAll();
                List l_urls = urlDao.findAll();
                List l_analysiss = analysisDao.findAll();
                List l_processs = processDao.findAll();
                List l_fastquerys = fastqueryDao.findAll();

                List l_notfindPerent = new ArrayList();

                // With no folder list only the root stays in the map, and since the map is then
                // non-empty, later calls return at the emptiness check.
                if (l_folders == null) return;

                int size = l_folders.size();

                // The first pass creates a node for every folder before any linking, so a child
                // listed ahead of its parent still finds it; folder 7 with parent 3 links even if
                // 3 comes later.
                for (int i = 0; i < size; i++) {
                    FolderEntry folder = (FolderEntry) l_folders.get(i);
                    LISTMAP.put(EntryTypeAndID.getInstance(FolderEntry.TYPE, folder.getId()), new EntryTreeFolderNode(folder));
                }

                size = l_folders.size();
                // The second pass links each node under its parent's node; a folder whose parent
                // is not cached stays in LISTMAP but is unreachable from root.
                for (int i = 0; i < size; i++) {
                    FolderEntry folder = (FolderEntry) l_folders.get(i);
                    EntryTreeFolderNode pfolder = (EntryTreeFolderNode) LISTMAP.get(EntryTypeAndID.getInstance(FolderEntry.TYPE, folder.getParentId()));

                    if (pfolder != null)
                        pfolder.addFolder(folder.getId(), (EntryTreeFolderNode) LISTMAP.get(EntryTypeAndID.getInstance(FolderEntry.TYPE, folder.getId())));
                    else
                        l_notfindPerent.add(folder);
                }

                // Entries go in after all folders are linked, so each one can find any loaded
                // folder as its parent.
                addEntry(l_reports, l_notfindPerent);
                addEntry(l_files, l_notfindPerent);
                addEntry(l_urls, l_notfindPerent);
                addEntry(l_analysiss, l_notfindPerent);
                addEntry(l_processs, l_notfindPerent);
                addEntry(l_fastquerys, l_notfindPerent);
            } catch (Exception e) {
                // A failure empties the map so a half-built tree is not taken as complete and the
                // next call retries from scratch; the exception is rethrown.
                LISTMAP.clear();
                throw e;
            }
        }
    }

    /**
     * Drops the cache and reloads it from the DAOs; a load failure leaves the map empty and
     * propagates to the caller.
     */
    public static synchronized void reInit() throws Exception {
        // Holding the lock across clear and rebuild keeps other LISTMAP-locked callers from seeing
        // the empty map in between. The class lock is taken first, as in initCacheTree.
        synchronized (LISTMAP) {
            clearEntryCache();

            initCacheTree();
        }
    }

    /**
     * Replaces root with a new node before emptying the map, so nodes handed out earlier are no
     * longer part of the cached tree.
     */
    private static void clearEntryCache() {
        synchronized (LISTMAP) {
            FolderEntry root_o = new FolderEntry(Inter.getLocText(new String[]{"Management", "Directory"}), "This is the root.");
            root_o.setId(ROOT_FOLDER_ID);
            root_o.setParentId(-2);
            root = new EntryTreeFolderNode(root_o);
            LISTMAP.clear();
        }
    }

    /**
     * Attaches each entry to the folder node of its parent id and indexes it under its own type
     * and id. An entry whose parent folder is not cached goes to notfindPerent and is not indexed,
     * so lookups by its id return null. A null list is skipped.
     */
    private static void addEntry(List l, List notfindPerent) {
        if (l == null) return;
        int size = l.size();

        for (int i = 0; i < size; i++) {
            Entry entry = (Entry) l.get(i);
            EntryTreeFolderNode pfolder = (EntryTreeFolderNode) LISTMAP.get(
                    EntryTypeAndID.getInstance(FolderEntry.TYPE, entry.getParentId()));

            if (pfolder != null) {
                pfolder.addNode(entry);
                LISTMAP.put(EntryTypeAndID.getInstance(entry.getEntryType(), entry.getId()), entry);
            } else
                notfindPerent.add(entry);
        }
    }

    /**
     * 返回完整资源文件树的根
     *
     * @return 树的根节点
     */
    public static EntryTreeFolderNode getRootNode() {
        return root;
    }

    /**
     * Sets the display name on the shared root folder itself, so the localized name persists for
     * later callers of either getRootNode until another request overwrites it.
     */
    public static EntryTreeFolderNode getRootNode(HttpServletRequest req) {//用locale文件显示本地化后的根目录
        root.getFolder().setDisplayName(Inter.getLocText("Directory_Management", req.getLocale()));
        return root;
    }

    /**
     * 根据FOLDER的ID来获取对应的目录节点
     *
     * @param id 目录ID
     * @return 目录节点
     */
    public static EntryTreeFolderNode getFolderTreeNode(long id) {
        if (id < ROOT_FOLDER_ID) return null;
        return (EntryTreeFolderNode) LISTMAP.get(
                EntryTypeAndID.getInstance(FolderEntry.TYPE, id));
    }

    /**
     * 返回一个节点的父目录的ID
     *
     * @param type 节点的类型
     * @param id   节点的ID
     * @return 如果是ROOT或节点不存在，返回-100
     */
    public static long getParentFolderID(int type, long id) {
        // Any negative id, the root's -1 included, returns -100 before the map is consulted.
        if (id < 0) {
            return ROOT_PARENTFOLDER_ID;
        }

        Object o = LISTMAP.get(EntryTypeAndID.getInstance(type, id));

        if (o == null) return ROOT_PARENTFOLDER_ID;

        // Folders are indexed as tree nodes and other types as entries, so the parent id is read
        // accordingly.
        if (type == FolderEntry.TYPE)
            return ((EntryTreeFolderNode) o).getFolderParentID();
        else
            return ((Entry) o).getParentId();
    }

    /**
     * 根据节点的ID和类型获取节点本身
     *
     * @param type 节点的类型
     * @param id   节点的ID
     */
    public static Entry getCacheEntry(int type, long id) {
        if (id < ROOT_FOLDER_ID)
            return null;

        // Folders come back through the node's getLClonedFolderEntry and other types through
        // clone(); a CloneNotSupportedException is rethrown unchecked.
        if (type == FolderEntry.TYPE) {
            EntryTreeFolderNode folderNode = (EntryTreeFolderNode) LISTMAP.get(
                    EntryTypeAndID.getInstance(type, id));

            if (folderNode != null)
                return folderNode.getLClonedFolderEntry();
            else
                return null;
        }

        try {
            BaseEntry entry = (BaseEntry) LISTMAP.get(
                    EntryTypeAndID.getInstance(type, id));

            if (entry == null) return null;

            return (Entry) entry.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 在缓存中存储这个节点
     * 如果存在就更新它的属性
     *
     * @param entry 要处理的节点
     */
    public static synchronized boolean cache(Entry entry) {
        // Null entries and negative ids, the root's included, are rejected with false before the
        // map is touched.
        if (entry == null) return false;
        if (entry.getId() < 0) return false;

        if (entry instanceof FolderEntry) {
            //判断cache中是否存有信息
            EntryTreeFolderNode _nodeFromList = (EntryTreeFolderNode) LISTMAP.get(
                    EntryTypeAndID.getInstance(entry.getEntryType(), entry.getId()));

            // A new folder is added only under a cached parent; otherwise false is returned and
            // the folder stays out of the tree.
            if (_nodeFromList == null) {//如果没有就直接添加这个节点，如果自己的父目录不存在就不添加
                EntryTreeFolderNode parentFolder = (EntryTreeFolderNode) LISTMAP.get(
                        EntryTypeAndID.getInstance(FolderEntry.TYPE, entry.getParentId()));

                if (parentFolder != null) {
                    _nodeFromList = new EntryTreeFolderNode((FolderEntry) entry);
                    parentFolder.addFolder(entry.getId(), _nodeFromList);
                    LISTMAP.put(EntryTypeAndID.getInstance(entry.getEntryType(), entry.getId()), _nodeFromList);
                    return true;
                } else
                    return false;
            } else {//cache中既有folder也有该folder的信息，这时判断是否该folder当前的parentFolder和相对的值是否相同，不相同就要出错了
                // Only in-place updates are allowed: resubmitting folder 5, cached under parent 2,
                // with parent 3 throws instead of moving it. setFolder updates the existing node.
                if (_nodeFromList.getFolderParentID() != entry.getParentId())
                    throw new RuntimeException("Can not update parent-folder!");

                _nodeFromList.setFolder((FolderEntry) entry);

                return true;
            }
        } else {
            Entry entryFormList = (Entry) LISTMAP.get(
                    EntryTypeAndID.getInstance(entry.getEntryType(), entry.getId()));

            // A new non-folder entry is indexed only when its parent folder is cached; otherwise
            // the call returns false.
            if (entryFormList == null) {//如果不存在，并且父目录存在，就添加，否则返回false
                EntryTreeFolderNode parentFolder = (EntryTreeFolderNode) LISTMAP.get(
                        EntryTypeAndID.getInstance(FolderEntry.TYPE, entry.getParentId()));

                if (parentFolder != null) {
                    parentFolder.addNode(entry);

                    LISTMAP.put(EntryTypeAndID.getInstance(entry.getEntryType(), entry.getId()), entry);
                    return true;
                } else //父目录不存在，不添加
                    return false;
            } else {//如果存在并且父目录也是相同的就用新节点替换旧节点
                // The same no-move rule applies here as for folders.
                if (entryFormList.getParentId() != entry.getParentId())
                    throw new RuntimeException("Can not update parent-folder!");

                EntryTreeFolderNode parentFolderNode = (EntryTreeFolderNode) LISTMAP.get(
                        EntryTypeAndID.getInstance(FolderEntry.TYPE, entry.getParentId()));

                // The old instance is removed before the new one is added, so the folder does not
                // hold both. If the parent folder is no longer cached, the stale index entry is
                // dropped and false is returned.
                if (parentFolderNode != null) {
                    parentFolderNode.removeNode(entryFormList);
                    parentFolderNode.addNode(entry);
                    LISTMAP.put(EntryTypeAndID.getInstance(entry.getEntryType(), entry.getId()), entry);
                    return true;
                } else {
                    LISTMAP.remove(EntryTypeAndID.getInstance(entry.getEntryType(), entry.getId()));
                    return false;
                }
            }
        }
    }

    /**
     * 根据节点的ID和类型删除这个节点
     *
     * @param type 节点的类型
     * @param id   节点的ID
     */
    public static synchronized void removeCache(int type, long id) {
        // Negative ids, the root's included, are ignored.
        if (id < 0)
            return;

        if (type == FolderEntry.TYPE) {
            // The folder node leaves the index first, and each entry returned by removeAll is then
            // removed under its own type and id. Finally the node is unlinked from its parent
            // folder by id.
            EntryTreeFolderNode nodeFromList = (EntryTreeFolderNode) LISTMAP.remove(EntryTypeAndID.getInstance(type, id));
            if (nodeFromList != null) {
                List entrys = nodeFromList.removeAll();

                int size = entrys.size();

                for (int j = 0; j < size; j++) {
                    Entry entry = (Entry) entrys.get(j);//删除它的孩子
                    LISTMAP.remove(EntryTypeAndID.getInstance(entry.getEntryType(), entry.getId()));
                }
                //接下去删除它和它父目录中的关系
                EntryTreeFolderNode pfolder = (EntryTreeFolderNode) LISTMAP.get(
                        EntryTypeAndID.getInstance(
                                FolderEntry.TYPE,
                                nodeFromList.getFolderParentID()));

                if (pfolder != null) {
                    pfolder.removeFolderNode(id);
                }
            }
        } else {
            // A non-folder entry is removed from the index and then detached from its parent
            // folder node, if that node is cached.
            Entry entry = (Entry) LISTMAP.remove(EntryTypeAndID.getInstance(type, id));

            if (entry != null) {
                EntryTreeFolderNode pfolder = (EntryTreeFolderNode) LISTMAP.get(
                        EntryTypeAndID.getInstance(FolderEntry.TYPE, entry.getParentId()));
                if (pfolder != null) {
                    pfolder.removeNode(entry);
                }
            }
        }
    }
}
