package cc.mirifen.mall.entity.distribution;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;


/**
 * Stand-in for the mall service's distributor view (outside code): the distributor with its relation.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class DistributorVo extends DistributorEntity {
    private static final long serialVersionUID = 1L;

    private String relationUserId;
    private Integer relationType;
    private String relationNickName;
}
