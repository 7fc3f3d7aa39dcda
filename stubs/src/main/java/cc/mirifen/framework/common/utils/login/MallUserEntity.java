package cc.mirifen.framework.common.utils.login;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the framework's logged-in user (outside code): the properties the CMS copies from it.
 */
@Data
public class MallUserEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userId;
    private String userName;
    private String userNick;
    private String password;
    private Integer status;
    private Integer platformGroupId;
    private String platformId;
    private String qyWeixinUserid;
    private Date lastUpdatePassTime;
    private Date createTime;
    private String deptId;
    private String dingdingId;
    private Integer isFinancialAdmin;
}
