/*
 * JPA entity mapping each resource URL to a string of role ids, with plain accessors.
 */
package cc.mirifen.cms.vo.sys;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class MallRoleResouceVo implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * The URL is the primary key, so each URL has at most one row.
     */
    @Id
    private String resourceUrl;

    /**
     * Role ids are kept together in one string column.
     */
    @Column
    private String roleIds;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }
}
