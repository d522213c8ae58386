/*
 * Plugs the mobile device binding page into the platform as a plate. On initData it joins the
 * shared platform scripts and styles with the mobile binding ones and registers each joined block
 * with the platform's web files. Most other hooks return empty arrays or null, so the plate adds
 * no services, table mappers, privileges or DAO access, and needPrivilege reports false. isSupport
 * ties the plate to the MOBILE_BI flag, and plate2EntityModule builds the module entry that places
 * it under a given parent.
 */
package com.fr.fs.mobile;

import com.fr.base.Utils;
import com.fr.data.dao.FieldColumnMapper;
import com.fr.data.dao.ObjectTableMapper;
import com.fr.data.dao.RelationFCMapper;
import com.fr.fs.AbstractFSPlate;
import com.fr.fs.base.entity.Module;
import com.fr.fs.control.dao.tabledata.TableDataDAOControl;
import com.fr.fs.dao.DaoAccess;
import com.fr.general.Inter;
import com.fr.general.VT4FR;
import com.fr.stable.web.core.Service;
import com.fr.web.core.PlatformWebFiles;

import java.util.List;

public class FMobilePlate extends AbstractFSPlate {

    @Override
    public void initData() {
        registerFMobileWebJs();
        registerFMobileWebCss();
    }

    @Override
    public Service[] service4Register() {
        // No services are contributed; an empty array rather than null is returned here.
        return new Service[0];
    }

    @Override
    public ObjectTableMapper[] mappers4Register() {
        return new ObjectTableMapper[0];
    }

    @Override
    public Class getRelationClass() {
        return null;
    }

    @Override
    public TableDataDAOControl.ColumnColumn[] getTableDataColumns() {
        return new TableDataDAOControl.ColumnColumn[0];
    }

    @Override
    public FieldColumnMapper[] columnMappers4Company() {
        return new FieldColumnMapper[0];
    }

    @Override
    public FieldColumnMapper[] columnMappers4Custom() {
        return new FieldColumnMapper[0];
    }

    @Override
    public RelationFCMapper getRelationFCMapper4Custom() {
        return null;
    }

    @Override
    public RelationFCMapper getRelationFCMapper4Company() {
        return null;
    }

    @Override
    public Object createPrivilegeObject(long id) {
        return null;
    }

    @Override
    public List getAllPrivilegesID() {
        return null;
    }

    @Override
    public Module plate2EntityModule(long parentId) {
        // The parent id passed in is handed straight to the module. The other values are fixed for
        // this plate.
        return new Module(Inter.getLocText("Mobile_Dev_Binding"), "emb:mobile", "", 17L, parentId);
    }

    @Override
    public DaoAccess getDaoAccess() {
        return null;
    }

    @Override
    public void refreshManager() {

    }

    @Override
    public void release() {

    }

    @Override
    public boolean isSupport() {
        // The plate is available only when the MOBILE_BI feature check passes.
        return VT4FR.MOBILE_BI.support();
    }
    
    private void registerFMobileWebJs() {
        // Files are joined in array order, so the shared platform scripts come before
        // mobiledevbind.js in the registered text.
        String[] js = new String[]{
                "/com/fr/fs/web/js/fsbase.js",
                "/com/fr/fs/web/js/fsdesign.js",

                "/com/fr/fs/mobile/web/js/mobiledevbind.js",

        };

        // concatFiles puts a newline between files; one more is appended after the last so the
        // block ends on a line break.
        String content = Utils.concatFiles(js, '\n') + '\n';

        PlatformWebFiles.registerJS(content);
    }
    
    private void registerFMobileWebCss() {
        // Same order as the scripts: shared platform styles first, the mobile binding stylesheet
        // last.
        String[] css = new String[]{
                "/com/fr/fs/web/css/fs.css",
                "/com/fr/fs/web/css/fsdesign.css",

                "/com/fr/fs/mobile/web/css/mobiledevbind.css",

        };

        String content = Utils.concatFiles(css, '\n') + '\n';

        PlatformWebFiles.registerCSS(content);
    }

    @Override
    public boolean needPrivilege() {
        // The binding page is served without a privilege check.
        return false;
    }
}
