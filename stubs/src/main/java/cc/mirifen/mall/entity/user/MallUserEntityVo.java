package cc.mirifen.mall.entity.user;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the mall service's user list row (outside code).
 */
@Data
public class MallUserEntityVo extends MallUserEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> platformIds;
    private String platformGroupName;
    private String platformNames;
}
