/*
 * Holds a platform module's name, action, description and parent id on top of DAOBean, and
 * converts it to and from JSON for the client. The action is stored with a "url:" or "emb:" prefix
 * that the JSON form splits into a url or emb key: createJSONConfig strips the prefix and
 * parseJSON restores it. The request-aware createJSONConfig differs only in passing the name
 * through getLocaleModuleName for US and Taiwan locales. Two property-equality checks and a
 * matching hash compare modules field by field.
 */
package com.fr.fs.base.entity;

import com.fr.data.dao.DAOBean;
import com.fr.general.ComparatorUtils;
import com.fr.general.Inter;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class Module extends DAOBean {
    /**
     * Defaults to -1 when a constructor doesn't set it; it takes part in hashCode4Properties and
     * equals4Properties but not in equals4PropertiesNoID.
     */
    private long parentId = -1;

    private String name;

    /**
     * Stored with its type prefix, e.g. "url:view.jsp"; a value with neither prefix gets no url or
     * emb key in the JSON output.
     */
    private String action;

    private String description;

    /**
     * Prefixes that mark how the action is used; createJSONConfig and parseJSON use their lengths
     * to strip them and re-add them.
     */
    public static class ACTION_TYPE_PREFIX {
        public static final String URL = "url:";

        public static final String EMB = "emb:";
    }

    public Module() {
    }

    /**
     * Sets only the id, leaving name, action and description null and parentId at -1.
     */
    public Module(long id) {
        this.id = id;
    }

    public Module(String name, String action,
                  String description, long id, long parentId) {
        this.name = name;
        this.action = action;
        this.description = description;
        this.id = id;
        this.parentId = parentId;
    }


    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }


    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Builds the client form: id, the name under text, the description, and either url or emb with
     * the prefix removed, found by startsWith and cut by substring at the prefix length. For
     * example, action "url:view.jsp" gives url "view.jsp"; a null action, or one with neither
     * prefix, adds neither key.
     */
    public JSONObject createJSONConfig() throws JSONException {

        JSONObject jo = new JSONObject();
        jo.put("id", this.getId());
        jo.put("text", this.getName());
        if(this.action != null) {
            if(this.action.startsWith(ACTION_TYPE_PREFIX.URL)) {
                jo.put("url",  this.action.substring(ACTION_TYPE_PREFIX.URL.length()));
            } else if(this.action.startsWith(ACTION_TYPE_PREFIX.EMB)) {
                jo.put("emb", this.action.substring(ACTION_TYPE_PREFIX.EMB.length()));
            }
        }
        jo.put("description", this.getDescription());

        return jo;
    }

    /**
     * Only keys present in jo are applied, and the other fields keep their values. A url value
     * gets the "url:" prefix back, so "view.jsp" is stored as "url:view.jsp" and round-trips
     * through createJSONConfig; an emb value gets the "emb:" prefix back the same way.
     */
    public void parseJSON(JSONObject jo) throws JSONException {
        if(jo.has("id")) {
            this.setId(jo.getLong("id"));
        }
        if(jo.has("text")) {
            this.setName(jo.getString("text"));
        }
        // url is checked first, so when jo has both keys the emb value is ignored; with neither
        // key, the action keeps its old value.
        if(jo.has("url")) {
            this.setAction(new StringBuffer().append(ACTION_TYPE_PREFIX.URL).append(jo
                    .getString("url")).toString());
        } else if(jo.has("emb")) {
            this.setAction(new StringBuffer().append(ACTION_TYPE_PREFIX.EMB).append(jo
                    .getString("emb")).toString());
        }
        if(jo.has("description")) {
            this.setDescription(jo.getString("description"));
        }
    }

    /**
     * Combines the five fields with multiplier 31, with null strings counting as 0 and each long
     * folded to an int by xoring its high and low 32 bits. These are the same fields
     * equals4Properties compares, so modules equal there hash alike.
     */
    protected int hashCode4Properties() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        result = prime * result + (int)(id ^ (id >>> 32));
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + (int)(parentId ^ (parentId >>> 32));
        result = prime * result + ((action == null) ? 0 : action.hashCode());
        return result;
    }

    public boolean equals4Properties(Object obj) {
        if(obj == this) {
            return true;
        }
        if(obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a Module here, even
        // with the same fields.
        if(getClass() != obj.getClass()) {
            return false;
        }
        Module other = (Module)obj;
        return (this.id == other.id &&
                this.parentId == other.parentId &&
                ComparatorUtils.equals(this.name, other.name) &&
                ComparatorUtils.equals(this.action, other.action) && ComparatorUtils.equals(this.description, other.description)
        );
    }

    /**
     * Compares only name, action and description, ignoring id and parentId, so the same module
     * content under another id or parent still matches.
     */
    public boolean equals4PropertiesNoID(Object obj) {
        if(obj == this) {
            return true;
        }
        if(obj == null) {
            return false;
        }
        if(getClass() != obj.getClass()) {
            return false;
        }
        Module other = (Module)obj;
        return (ComparatorUtils.equals(this.name, other.name) && ComparatorUtils.equals(this.action, other.action) && ComparatorUtils.equals(this.description, other.description)
        );
    }

    /**
     * Gives the same output as createJSONConfig() except that text comes from getLocaleModuleName,
     * which can make it null.
     */
    public JSONObject createJSONConfig(HttpServletRequest request) throws JSONException {

        JSONObject jo = new JSONObject();
        jo.put("id", this.getId());
        jo.put("text", getLocaleModuleName(this.getName(), request));
        if(this.action != null) {
            if(this.action.startsWith(Module.ACTION_TYPE_PREFIX.URL)) {
                jo.put("url",  this.action.substring(Module.ACTION_TYPE_PREFIX.URL.length()));
            } else if(this.action.startsWith(Module.ACTION_TYPE_PREFIX.EMB)) {
                jo.put("emb", this.action.substring(Module.ACTION_TYPE_PREFIX.EMB.length()));
            }
        }
        jo.put("description", this.getDescription());

        return jo;
    }

    /**
     * Matches name against the text Inter.getLocText returns for each known module key. For a
     * request locale equal to Locale.US or Locale.TAIWAN, it substitutes a fixed English or
     * Traditional Chinese label. Locale equality needs the same language and country, so a plain
     * English locale or Locale.UK keeps the name unchanged, as does a name matching no key.
     */
    private String getLocaleModuleName(String name, HttpServletRequest request) {
        String localeName = name;
        if (ComparatorUtils.equals(request.getLocale(), Locale.US)) {
            if (ComparatorUtils.equals(name, Inter.getLocText("Platform_Module_ReportManager"))){
                localeName = "Report Management";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Platform_Module_Customer"))) {
                localeName = "User";
            } else if (ComparatorUtils.equals(name,
                    Inter.getLocText("platform_Module_ServerSettings"))) {
                localeName = "Basic Configuration of Server";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("BI_Global_Config"))) {
                // For this key the label becomes null rather than a translation; the
                // ProcessManager key below does the same.
                localeName = null;
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Platform_Module_RegisterInfo"))) {
                localeName = "Registration Information";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Platform_Module_Monitor"))) {
                localeName = "Monitor";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Platform_Module_AccessInfo"))) {
                localeName = "Access Statistics";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Platform_Module_Log"))) {
                localeName = "Log";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Platform_Module_SysExam"))) {
                localeName = "System Detection";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("FS_Attr_Setting"))) {
                localeName = "Server Config";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Scheduler"))) {
                localeName = "Timing Schedule";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Mobile_Dev_Binding"))) {
                localeName = "Bind Mobile Devices";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("ProcessManager"))) {
                localeName = null;
            }
        } else if (ComparatorUtils.equals(request.getLocale(), Locale.TAIWAN)) {
            if (ComparatorUtils.equals(name, Inter.getLocText("Platform_Module_ReportManager"))){
                localeName = "報表管理";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Platform_Module_Customer"))) {
                localeName = "用戶";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("platform_Module_ServerSettings"))) {
                localeName = "服務器基本配置";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("BI_Global_Config"))) {
                localeName = null;
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Platform_Module_RegisterInfo"))) {
                localeName = "註冊信息";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Platform_Module_Monitor"))) {
                localeName = "監控";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Platform_Module_AccessInfo"))) {
                localeName = "訪問統計";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Platform_Module_Log"))) {
                localeName = "日誌";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Platform_Module_SysExam"))) {
                localeName = "系統檢測";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("FS_Attr_Setting"))) {
                localeName = "平台屬性配置";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Scheduler"))) {
                localeName = "定時調度";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("Mobile_Dev_Binding"))) {
                localeName = "移動設備綁定";
            } else if (ComparatorUtils.equals(name, Inter.getLocText("ProcessManager"))) {
                localeName = null;
            }
        }
        return localeName;
    }
}
