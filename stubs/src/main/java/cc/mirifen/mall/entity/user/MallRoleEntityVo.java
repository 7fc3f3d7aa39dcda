package cc.mirifen.mall.entity.user;

import lombok.Data;

import java.io.Serializable;

/**
 * Stand-in for the mall service's role list row (outside code).
 */
@Data
public class MallRoleEntityVo extends MallRoleEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String platformGroupName;
}
